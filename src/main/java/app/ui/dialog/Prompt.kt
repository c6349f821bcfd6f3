/*
 * Builds its alert from two string resource ids kept in the fragment arguments, so a recreated
 * dialog shows the same text; the OK button just dismisses it.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog with a title, a message and an OK button. */
class Prompt : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when no arguments were set, as they are by newInstance.
        val args = requireArguments()
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(args.getInt(TITLE))
            .setMessage(args.getInt(MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        /**
         * Arguments survive recreation, while constructor parameters would not reach a recreated
         * fragment.
         */
        fun newInstance(titleId: Int, messageId: Int) = Prompt().apply {
            arguments = bundleOf(TITLE to titleId, MESSAGE to messageId)
        }
    }
}
