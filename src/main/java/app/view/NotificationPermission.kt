/*
 * Counts the permission as granted below TIRAMISU, where it isn't a runtime permission; otherwise
 * it checks the permission and requests it through the activity result API.
 */
package app.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.settings.SettingsHandler

/** Asks for the permission to post notifications. */
class NotificationPermission(fragment: Fragment) : PermissionRequest(fragment) {

    /**
     * Registered as the request is constructed, because registerForActivityResult throws once the
     * fragment has started.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingsHandler(1, this))

    override fun isGranted() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(fragment.requireContext(), PERMISSION) == PackageManager.PERMISSION_GRANTED

    /**
     * Shows the system permission dialog; the answer reaches the SettingsHandler.
     */
    override fun ask() = launcher.launch(PERMISSION)

    private companion object {
        const val PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    }
}
