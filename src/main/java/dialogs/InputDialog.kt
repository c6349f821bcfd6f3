/*
 * Builds the label edit dialog around LabelEditViewModel: text changes go to checkName, whose
 * verdict returns through nameError, and OK goes to save. The label being edited reaches the
 * fields through labelEvent. The dialog closes on finishedEvent, so a rejected name keeps it open.
 * Button wiring waits for the show listener, since the dialog's buttons exist only once it is
 * shown.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.labels.edit.LabelEditViewModel
import app.mainthread.CaseDispatcher
import app.model.NamedItem
import app.text.edit.EventObserver
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The label edit dialog (LabelEditAction): the name and the "auto add" flag of a new label, or of
 * the label "labelId" renamed. OK is off while the name is blank and saves only a name no other
 * label has.
 */
class InputDialog : DialogFragment() {

    /**
     * Scoped to this dialog, with the factory from the App's container.
     */
    private val viewModel: LabelEditViewModel by viewModels { (requireActivity().application as App).container.viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_label_edit, null)
        val nameInput = view.findViewById<TextInputEditText>(R.id.label_name_input)
        val autoAddCheck = view.findViewById<CheckBox>(R.id.label_auto_add_check)
        val nameLayout = view.findViewById<TextInputLayout>(R.id.label_name_layout)
        // The label renamed fills the fields; a name another label has shows an error.
        @Suppress("UNCHECKED_CAST")
        viewModel.labelEvent.observe(this, EventObserver(0, CaseDispatcher(nameInput, 3, autoAddCheck) as (NamedItem) -> Unit))
        // The cast lets CaseDispatcher, holding the name layout and this dialog, serve as the
        // observer of each nameError value.
        @Suppress("UNCHECKED_CAST")
        viewModel.nameError.observe(this, CaseDispatcher(nameLayout, 7, this) as (Boolean) -> Unit)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (viewModel.labelId == 0L) R.string.label_new else R.string.label_edit)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.action_cancel, null)
            .create()
        dialog.setOnShowListener {
            val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The first state comes from text already in the field, such as restored text; blank
            // or spaces only keeps OK off.
            ok.isEnabled = !nameInput.text.isNullOrBlank()
            // This listener replaces the stock one, so OK doesn't close the dialog.
            ok.setOnClickListener { viewModel.save(nameInput.text.toString(), autoAddCheck.isChecked) }
            nameInput.doAfterTextChanged {
                ok.isEnabled = !it.isNullOrBlank()
                // Every edit is checked against the other labels as it is typed.
                viewModel.checkName(it.toString())
            }
        }
        viewModel.finishedEvent.observe(this, EventObserver(0) { _: Unit -> dismiss() })
        return dialog
    }
}
