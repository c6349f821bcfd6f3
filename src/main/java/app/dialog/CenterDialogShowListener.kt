/*
 * A dialog show listener that moves the dialog's window to the centre of the screen each time it
 * is shown.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.Fragment

/** Centres [dialog] on screen once shown; [kind] 2 is the recurrence picker of [fragment]. */
class CenterDialogShowListener(
    val dialog: Dialog,
    val fragment: Fragment,
    val context: Context,
    val kind: Int,
) : DialogInterface.OnShowListener {

    /**
     * Acts on the stored dialog, not on the shown argument; a dialog without a window is left
     * unchanged.
     */
    override fun onShow(shown: DialogInterface) {
        dialog.window?.setGravity(Gravity.CENTER)
    }
}
