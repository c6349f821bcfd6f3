package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import app.settings.SettingsHandler
import app.view.DeniedListener

/**
 * Asks for the permission to set exact alarms (reminders need it) for [fragment], through the
 * system's settings screen; create it before the fragment starts. A denial shows a Prompt, or goes
 * to the callback given to [request].
 */
class Alarm(@JvmField val fragment: Fragment) {

    @JvmField
    var hasDeniedCallback = false

    @JvmField
    var deniedListener: DeniedListener? = null

    private val launcher = fragment.registerForActivityResult(ExactAlarmPermission(), SettingsHandler(2, this))

    /** Asks, unless granted; a denial shows the Prompt. */
    fun request() = launch(false, null)

    /** Asks, unless granted; a denial calls [onDenied] instead of the Prompt. */
    fun request(onDenied: DeniedListener?) = launch(true, onDenied)

    private fun launch(callback: Boolean, onDenied: DeniedListener?) {
        if (Build.VERSION.SDK_INT < 31 || canScheduleExactAlarms(fragment.requireContext())) return
        hasDeniedCallback = callback
        deniedListener = onDenied
        launcher.launch(Unit)
    }

    /** Opens the system's exact-alarm setting for this app; the result is whether it is now allowed. */
    private inner class ExactAlarmPermission : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit) =
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))

        override fun parseResult(resultCode: Int, intent: Intent?) = canScheduleExactAlarms(fragment.requireContext())
    }

    private companion object {
        fun canScheduleExactAlarms(context: Context) =
            Build.VERSION.SDK_INT < 31 || context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()
    }
}
