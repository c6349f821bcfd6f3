/*
 * Looks up the recurrence picker's end views once by id from root and keeps them as fields, so
 * dialog code can reach them without repeated lookups.
 */
package app.binding

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.Group
import com.fenrotra.notes.R

/** The recurrence picker dialog's binding of its end views: the end type dropdown, the end date's and the end count's views. */
class RecurrencePickerBinding(@JvmField val root: View) {
    @JvmField val endTypeDropdown: AutoCompleteTextView = root.findViewById(R.id.rp_picker_end_dropdown)
    @JvmField val endDateGroup: Group = root.findViewById(R.id.rp_picker_end_date_group)
    @JvmField val endCountGroup: Group = root.findViewById(R.id.rp_picker_end_count_group)
}
