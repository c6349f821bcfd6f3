package app.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.settings.SettingsHandler
import app.text.edit.TextCompat

/**
 * Asks for the permission to post notifications (reminders need it) for [fragment]; create it
 * before the fragment starts. A denial shows a Prompt, or goes to the callback given to [request].
 */
class Dialog(@JvmField val fragment: Fragment) {

    @JvmField
    var hasDeniedCallback = false

    @JvmField
    var deniedListener: DeniedListener? = null

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingsHandler(1, this))

    /** Asks, unless granted; a denial shows the Prompt. */
    fun request() = launch(false, null)

    /** Asks, unless granted; a denial calls [onDenied] instead of the Prompt. */
    fun request(onDenied: DeniedListener?) = launch(true, onDenied)

    private fun launch(callback: Boolean, onDenied: DeniedListener?) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT < 33 ||
            TextCompat.checkNotificationPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) return
        hasDeniedCallback = callback
        deniedListener = onDenied
        launcher.launch(permission)
    }
}
