/*
 * Keeps the custom recurrence rule as plain fields and pushes them to the picker's views on
 * demand. The update methods only write to the views, each showing the current value of its field,
 * so a field is set first and its update method called after it. Every view access goes through
 * [view], whose state holds the controller and its view bindings. These methods therefore need the
 * picker attached and throw otherwise, except [confirm], which returns quietly. Done turns the
 * fields into a Recurrence for the ReminderDialog; Cancel goes to the controller.
 */
package app.recurrence

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.reminder.ReminderDialog
import com.fenrotra.recurpicker.Recurrence
import com.fenrotra.recurpicker.Recurrence.EndType
import com.fenrotra.recurpicker.Recurrence.Period
import model.RecurrenceSettings
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The rule being edited in the custom recurrence picker, and the updates of the picker's views
 * ([view], its controller `view.state`) that follow each change. Done ([confirm]) hands the rule
 * as a [Recurrence] to the [ReminderDialog] that opened the picker.
 */
class RecurrencePresenter {
    @JvmField var view: RecurrencePickerDialog? = null
    @JvmField var period = Period.NONE
    @JvmField var frequency = 0

    /** Week days as in [Recurrence.byDay]: bit n is `Calendar` day n. */
    @JvmField var daysOfWeek = 0

    /** The monthly option: 0 the start's day of month, 1 its weekday in its week, 2 the last day. */
    @JvmField var monthlySettingIndex = -1
    @JvmField var endType = EndType.NEVER
    /**
     * Long.MIN_VALUE means that no end date has been chosen yet; updateEndDate replaces it with
     * the start date.
     */
    @JvmField var endDate = Long.MIN_VALUE
    @JvmField var endCount = 0

    /** The start date, set when the picker attaches. */
    @JvmField val cal: Calendar = Calendar.getInstance()

    /**
     * Throws when the picker is detached or its views have not been created yet.
     */
    private val controller get() = view!!.state
    private val views get() = controller.views!!

    /**
     * Read from the controller on every call, not cached here.
     */
    fun getSettings(): RecurrenceSettings = controller.getSettings()

    /** Shows a rule just read from a recurrence: its frequency, and the views of its period. */
    fun updateDisplay(animate: Boolean) {
        resetFrequencyText()
        updatePeriodViews(animate)
    }

    /** Shows the option groups of the period, with a transition when [animate]. */
    fun updatePeriodViews(animate: Boolean) {
        // The transition has to begin before the visibility changes so that those changes are
        // animated.
        if (animate) TransitionManager.beginDelayedTransition(views.root as ViewGroup)
        update()
    }

    /** Brings the option groups in line with the rule: week buttons when weekly, and [updateMonthly]. */
    fun update() {
        views.weeklyGroup.visibility = if (period == Period.WEEKLY) View.VISIBLE else View.GONE
        updateMonthly()
    }

    /** Shows the monthly options only for a monthly rule. */
    fun updateMonthly() {
        views.monthlyGroup.visibility = if (period == Period.MONTHLY) View.VISIBLE else View.GONE
    }

    /** Shows the period's label, in the plural that agrees with the frequency. */
    fun updatePeriodLabels() = controller.selectPeriodOption(period.ordinal - 1)

    /** Shows the end type: its option in the end dropdown, and its group. */
    fun updateEndType() = view!!.selectEndType(endType.ordinal, true)

    /** After an end type was picked, which the dropdown already shows: shows its group. */
    fun updateEndViews() = view!!.selectEndType(endType.ordinal, false)

    /** Writes the end date into its field; with none set yet, the start date is the default. */
    fun updateEndDate() {
        if (endDate == Long.MIN_VALUE) endDate = cal.timeInMillis
        // The date format is the first part of the settings' formatter pair, cast to DateFormat;
        // any other type there throws.
        val format = getSettings().formatter.first as DateFormat
        views.endDateInput.setText(format.format(Date(endDate)))
    }

    /**
     * Shows the date again, which also fills in the default when none was set.
     */
    fun onEndDateChanged() = updateEndDate()

    /** Writes the end count into its field, and the word after it. */
    fun updateEndCount() {
        resetEndCountText()
        // Runs after the count is written so that the suffix matches the number shown.
        onEndCountChanged()
    }

    /** The word after the end count agrees with the count ("1 time", "5 times"). */
    fun onEndCountChanged() {
        val resources = controller.context!!.resources
        // getQuantityString picks the plural form by the locale's rules for endCount, so 1 gives
        // the singular and 0 may take a form other than 1.
        views.endCountSuffix.text = resources.getQuantityString(R.plurals.rp_picker_end_count_suffix, endCount)
    }

    fun resetFrequencyText() = setNumber(views.inputFrequency, frequency)

    fun resetEndCountText() = setNumber(views.endCountInput, endCount)

    private fun setNumber(field: EditText, number: Int) {
        field.setText(number.toString())
        // Puts the cursor after the digits, so typing goes on at the end.
        field.setSelection(field.length())
    }

    /** Done: the rule goes to the callback, looked up as [ReminderPickerController.notifyCancel] does. */
    fun confirm() {
        // With the picker detached, Done does nothing.
        val dialog = view ?: return
        // A dialog shown as a child fragment has a parent; otherwise the deprecated target
        // fragment is tried, and with neither one the rule is dropped.
        val callback = dialog.parentFragment as? ReminderDialog
            ?: @Suppress("DEPRECATION") dialog.targetFragment as? ReminderDialog
        callback?.onRecurrenceSelected(toRecurrence())
    }

    /** Cancel: the rule is dropped. */
    fun cancel() = controller.notifyCancel()

    /**
     * The rule in the finder's encoding: weekly days as the mask with bit 0 set (as the formatter
     * reads it: 255 is every day); monthly option 1 as the start's
     * weekday in its week (a fifth one is the last), option 2 as day -1; the end's value only for
     * its own end type.
     */
    private fun toRecurrence(): Recurrence {
        val monthly = period == Period.MONTHLY
        val byDay = when {
            // Example: Mondays and Wednesdays are Calendar days 2 and 4, so the mask is 4 + 16 =
            // 20, and it is sent as 21.
            period == Period.WEEKLY -> daysOfWeek or 1
            monthly && monthlySettingIndex == 1 -> {
                // DAY_OF_WEEK_IN_MONTH counts the times this weekday has come up to the date: the
                // 29th is always its weekday's fifth time in the month, so it becomes -1.
                val week = cal[Calendar.DAY_OF_WEEK_IN_MONTH]
                Recurrence.dayOfWeekInMonth(cal[Calendar.DAY_OF_WEEK], if (week == 5) -1 else week)
            }
            else -> 0
        }
        // Values left from other choices do not reach the rule; for example, an end date left over
        // after switching to BY_COUNT is sent as Long.MIN_VALUE.
        return Recurrence(
            period, frequency, byDay, if (monthly && monthlySettingIndex == 2) -1 else 0, endType,
            if (endType == EndType.BY_DATE) endDate else Long.MIN_VALUE,
            if (endType == EndType.BY_COUNT) endCount else 0,
        )
    }
}
