/*
 * Handles clicks in the recurrence picker. Only kind 3 acts, and every other kind returns at once.
 * The end date picker gets both dates as arguments and is shown as a child of the repeat dialog,
 * tagged "end_date".
 */
package app.listener

import android.view.View
import androidx.core.os.bundleOf
import app.recurrence.DatePickerDialogFragment
import app.recurrence.ReminderPickerController

/**
 * A click on the recurrence picker's views; [kind] 3 (on the end date, [target] the picker's
 * controller) opens the end date picker at the rule's end date, no earlier than the start.
 */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 3) return
        val controller = target as ReminderPickerController
        val picker = DatePickerDialogFragment()
        picker.arguments = bundleOf("date" to controller.rule!!.endDate, "min_date" to controller.startDate)
        picker.show(controller.repeatDialog!!.childFragmentManager, "end_date")
    }
}
