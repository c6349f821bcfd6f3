/*
 * request calls the subclass's ask only when isGranted is false. The answer goes to the handler
 * that the subclass registers, which reads the two fields here to choose between the listener and
 * the Prompt.
 */
package app.view

import androidx.fragment.app.Fragment

/**
 * Asks for a permission that reminders need, for [fragment]; create it before the fragment starts.
 * A denial shows a Prompt (SettingsHandler).
 */
abstract class PermissionRequest(@JvmField val fragment: Fragment) {

    /** Read by SettingsHandler: with it set, a denial goes to [deniedListener] instead of the Prompt. */
    @JvmField
    var hasDeniedCallback = false

    @JvmField
    var deniedListener: DeniedListener? = null

    /** Whether the permission is granted already. */
    protected abstract fun isGranted(): Boolean

    /** Asks the user for it. */
    protected abstract fun ask()

    /** Asks, unless granted; a denial shows the Prompt. */
    fun request() {
        // When the permission is already granted, nothing is asked and no callback runs.
        if (!isGranted()) ask()
    }
}
