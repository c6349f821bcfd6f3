/*
 * Shows one row per SortField and keeps them in step with SortViewModel's sortData: the current
 * field is activated and, unless it is CUSTOM, shows an arrow for its direction. A click hands the
 * field to ActionClickListener, and the resulting sortChangeEvent is applied with changeSort,
 * which closes the dialog. The dialog has no buttons.
 */
package com.fenrotra.notes.ui.sort

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.export.SortDirection
import app.export.SortOption
import app.export.SortField
import app.notes.ActionClickListener
import app.sort.SortViewModel
import app.text.edit.EventObserver
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Picks the field the notes lists are sorted by; the current field shows its direction, and picking
 * it again flips the direction (ActionClickListener case 7).
 */
class SortDialog : DialogFragment() {

    /**
     * Kept as a Lazy and read with value; viewModels scopes it to this dialog.
     */
    @JvmField
    val viewModel: Lazy<SortViewModel> = viewModels { (requireActivity().application as App).container.viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_sort, null)
        val state = viewModel.value
        val options = mapOf(
            SortField.TITLE to view.findViewById<TextView>(R.id.sort_title),
            SortField.ADDED_DATE to view.findViewById(R.id.sort_added_date),
            SortField.MODIFIED_DATE to view.findViewById(R.id.sort_modified_date),
            SortField.CUSTOM to view.findViewById(R.id.sort_custom),
        )
        for ((field, option) in options) {
            option.setOnClickListener(ActionClickListener(this, 7, field))
        }
        // Every change redraws all four rows.
        state.sortData.observe(this) { sort ->
            for ((field, option) in options) {
                option.isActivated = field == sort.field
                option.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, when {
                    // Example: MODIFIED_DATE descending activates that row with a down arrow;
                    // every other row, and CUSTOM even when it is current, gets no drawable (0).
                    field != sort.field || field == SortField.CUSTOM -> 0
                    sort.direction == SortDirection.ASCENDING -> android.R.drawable.arrow_up_float
                    else -> android.R.drawable.arrow_down_float
                }, 0)
            }
        }
        state.sortChangeEvent.observe(this, EventObserver(0) { sort: SortOption ->
            state.changeSort(sort)
            // The new sort is applied before the dialog closes.
            dismiss()
        })
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sort_title)
            .setView(view)
            .create()
    }
}
