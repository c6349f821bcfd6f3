package app.view

import androidx.fragment.app.Fragment

/**
 * Asks for a permission that reminders need, for [fragment]; create it before the fragment starts.
 * A denial shows a Prompt (SettingsHandler), or goes to the callback given to [request].
 */
abstract class PermissionRequest(@JvmField val fragment: Fragment) {

    @JvmField
    var hasDeniedCallback = false

    @JvmField
    var deniedListener: DeniedListener? = null

    /** Whether the permission is granted already. */
    protected abstract fun isGranted(): Boolean

    /** Asks the user for it. */
    protected abstract fun ask()

    /** Asks, unless granted; a denial shows the Prompt. */
    fun request() = launch(false, null)

    /** Asks, unless granted; a denial calls [onDenied] instead of the Prompt. */
    fun request(onDenied: DeniedListener?) = launch(true, onDenied)

    private fun launch(callback: Boolean, onDenied: DeniedListener?) {
        if (isGranted()) return
        hasDeniedCallback = callback
        deniedListener = onDenied
        ask()
    }
}
