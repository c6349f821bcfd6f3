package app.binding

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.Group
import com.fenrotra.notes.R

/**
 * The recurrence picker dialog's binding of its end views, under the names the dialog uses:
 * [periodDropdown] is the end type dropdown, [weeklyGroup] the end date's views and
 * [monthlyGroup] the end count's.
 */
class TaskExecutor(@JvmField val root: View) {
    @JvmField val periodDropdown: AutoCompleteTextView = root.findViewById(R.id.rp_picker_end_dropdown)
    @JvmField val weeklyGroup: Group = root.findViewById(R.id.rp_picker_end_date_group)
    @JvmField val monthlyGroup: Group = root.findViewById(R.id.rp_picker_end_count_group)
}
