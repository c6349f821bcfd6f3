/*
 * Shows the editor's note actions as a bottom sheet: one text row per EditAction from actions(),
 * each row's click going to an ActionClickListener that holds that action. The rows are built once
 * from the note as it stands when the view is created, so the list does not change while the sheet
 * is open.
 */
package com.fenrotra.notes.ui.edit.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.actions.EditAction
import app.model.EntryRow
import app.notes.ActionClickListener
import app.notes.NoteEditorState
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.edit.EditFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import model.EntryState

/**
 * The note's actions, opened from the editor's menu; it shares the editor's view model. A row closes
 * the dialog and runs its action on it (ActionClickListener case 1).
 */
class EditActionsDialog : BottomSheetDialogFragment() {

    /**
     * Lazy because the parent is available only once the dialog is attached; the cast requires the
     * sheet to be shown from EditFragment's childFragmentManager, or the first access throws.
     */
    @JvmField
    val viewModel: Lazy<NoteEditorState> = lazy { (requireParentFragment() as EditFragment).viewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_edit_actions, container, false) as LinearLayout
        for (holder in actions(viewModel.value.note)) {
            val row = inflater.inflate(R.layout.item_edit_action, view, false) as TextView
            row.setText(holder.title)
            row.setOnClickListener(ActionClickListener(this, 1, holder))
            view.addView(row)
        }
        return view
    }

    companion object {
        /** The actions on [note]: restore in the trash; else labels, reminder, (un)archive, delete. */
        fun actions(note: EntryRow): List<EditAction> = if (note.state == EntryState.DELETED) {
            listOf(EditAction(R.string.action_restore) { it.restoreNote() })
        } else {
            listOf(
                EditAction(R.string.action_labels) { it.showLabels() },
                EditAction(R.string.action_reminder) { it.showReminder() },
                if (note.state == EntryState.ARCHIVED) {
                    EditAction(R.string.action_unarchive) { it.changeStatus(EntryState.ACTIVE) }
                } else {
                    EditAction(R.string.action_archive) { it.changeStatus(EntryState.ARCHIVED) }
                },
                EditAction(R.string.action_delete) { it.changeStatus(EntryState.DELETED) },
            )
        }
    }
}
