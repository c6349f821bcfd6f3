/*
 * Adapts the exact-alarm permission to PermissionRequest: isGranted asks the system, and ask opens
 * the system's settings screen for this app through an activity-result launcher. The launcher is
 * registered while the object is built, because registerForActivityResult has to be called no
 * later than the fragment's creation. After the settings screen returns, the permission is read
 * again and passed to the SettingsHandler.
 */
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
import app.view.PermissionRequest

/** Asks for the permission to set exact alarms, through the system's settings screen. */
class ExactAlarmPermission(fragment: Fragment) : PermissionRequest(fragment) {

    private val launcher = fragment.registerForActivityResult(ExactAlarmSettingContract(), SettingsHandler(2, this))

    override fun isGranted() = canScheduleExactAlarms(fragment.requireContext())

    override fun ask() = launcher.launch(Unit)

    /** Opens the system's exact-alarm setting for this app; the result is whether it is now allowed. */
    private inner class ExactAlarmSettingContract : ActivityResultContract<Unit, Boolean>() {
        // The package URI makes the screen open on this app's entry.
        override fun createIntent(context: Context, input: Unit) =
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))

        // The result code and intent are ignored; the permission is read again on return.
        override fun parseResult(resultCode: Int, intent: Intent?) = canScheduleExactAlarms(fragment.requireContext())
    }

    private companion object {
        /**
         * Before Android 12 an app needs no grant from the user to set exact alarms, so the check
         * is true there.
         */
        fun canScheduleExactAlarms(context: Context) =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()
    }
}
