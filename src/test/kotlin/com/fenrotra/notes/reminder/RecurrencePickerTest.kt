/*
 * Tests the custom recurrence picker by taking the app's own path to it. A note with a reminder is
 * stored, its reminder dialog is opened, and Custom… is chosen from the recurrence list, which
 * sets the picker field. The picker's views are read through its state, and done() taps the
 * picker's OK and then reads the recurrence now held by the reminder dialog's view model. Because
 * open and openCustom overwrite the shared dialog and picker fields, a later open or reopen of
 * Custom works against the newest ones.
 */
package com.fenrotra.notes.reminder

import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.Reminder
import app.recurrence.DatePickerDialogFragment
import app.recurrence.RecurrencePickerDialog
import app.recurrencelist.RecurrenceListDialog
import com.fenrotra.notes.R
import com.fenrotra.notes.home.Screen
import com.fenrotra.notes.ui.reminder.ReminderDialog
import com.fenrotra.recurpicker.Recurrence
import com.fenrotra.recurpicker.Recurrence.EndType
import com.fenrotra.recurpicker.Recurrence.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/** The custom recurrence picker, opened from a note's reminder dialog ("Custom…" in its recurrence list). */
@RunWith(RobolectricTestRunner::class)
class RecurrencePickerTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()

    /**
     * Set by open and openCustom; reading either field before they have run throws.
     */
    private lateinit var dialog: ReminderDialog
    private lateinit var picker: RecurrencePickerDialog

    /**
     * clear() zeroes every field first, including seconds and milliseconds, before setting 9:30 in
     * the default time zone; months are Calendar's zero-based constants.
     */
    private fun day(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply { clear(); set(year, month, day, 9, 30) }.timeInMillis

    /** A note [title] with a reminder from [start] repeating by [recurrence]: its reminder dialog, then the picker. */
    private fun open(recurrence: Recurrence, start: Long, title: String = "Call") {
        // The reminder starts at start with start also as its next date, a count of 0, and not
        // done.
        screen.add(title, reminder = Reminder(Date(start), recurrence, Date(start), 0, false))
        screen.start().waitFor("the note listed") { title in screen.rows() }
        dialog = screen.openReminder(title)
        // Waits until the view model has loaded the stored date before any step reads it.
        screen.waitFor("the note's reminder") { dialog.viewModel.date == start }
        openCustom()
    }

    /** Taps the dialog's recurrence, then "Custom…", the last row of the list. */
    private fun openCustom() {
        dialog.dialog!!.findViewById<View>(R.id.reminder_recurrence_row).performClick()
        idle()
        val rows = presets()
        // The last row is Custom…, however many presets come before it.
        rows.getChildAt(rows.childCount - 1).performClick()
        idle()
        picker = dialog.childFragmentManager.findFragmentByTag(ReminderDialog.RECURRENCE_PICKER_TAG) as RecurrencePickerDialog
    }

    private fun presets(): RecyclerView {
        val list = dialog.childFragmentManager.findFragmentByTag(RecurrenceListDialog.TAG) as DialogFragment
        // The list dialog must hold exactly one RecyclerView; single() throws otherwise.
        return screen.views(list.dialog!!.window!!.decorView).filterIsInstance<RecyclerView>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Non-null only while the picker's views exist.
     */
    private val views get() = picker.state.views!!

    /** Opens [dropdown]'s list and taps the item at [position]. */
    private fun pick(dropdown: AutoCompleteTextView, position: Int) {
        dropdown.showDropDown()
        // The drop-down's list is the latest list popup that the application shadow recorded.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        // The item's view is built from the adapter and passed in, as a real tap would supply it.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /** Done: the dialog takes the picked recurrence. */
    private fun done(): Recurrence {
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return dialog.viewModel.recurrence
    }

    @Test
    fun weeklyEveryTwoWeeksOnTwoDaysForFiveTimes() {
        open(Recurrence.DOES_NOT_REPEAT, day(2024, Calendar.JANUARY, 10)) // a Wednesday
        // Position 1 is weeks, as the drop-down's text shows below.
        pick(views.periodDropdown, 1)
        assertEquals(View.VISIBLE, views.weeklyGroup.visibility)
        assertEquals(View.GONE, views.monthlyGroup.visibility)
        // The frequency is set after the period, and the period text then reads weeks, plural, for
        // 2.
        views.inputFrequency.setText("2")
        assertEquals("weeks", views.periodDropdown.text.toString())
        // Buttons run Sunday to Saturday, one below Calendar's day numbers, so index 3 is
        // Wednesday, the start's weekday, which is checked from the start.
        assertTrue(views.weekButtons[3].isChecked)
        views.weekButtons[1].performClick() // Monday
        // Position 2 of the end types ends after a count, which shows the count field and hides
        // the date.
        pick(picker.binding!!.endTypeDropdown, 2)
        assertEquals(View.VISIBLE, picker.binding!!.endCountGroup.visibility)
        assertEquals(View.GONE, picker.binding!!.endDateGroup.visibility)
        views.endCountInput.setText("5")
        assertEquals("times", views.endCountSuffix.text.toString())

        // Each day is the bit at its Calendar number: Monday is 1 shl 2 = 4 and Wednesday 1 shl 4
        // = 16, and with bit 0 the mask is 21. The end date stays Long.MIN_VALUE for a count end.
        val monday = 1 shl Calendar.MONDAY
        val wednesday = 1 shl Calendar.WEDNESDAY
        assertEquals(Recurrence(Period.WEEKLY, 2, 1 or monday or wednesday, 0, EndType.BY_COUNT, Long.MIN_VALUE, 5), done())
        // After Done, the picker's dialog is gone or hidden.
        assertTrue(picker.dialog == null || !picker.dialog!!.isShowing)
    }

    @Test
    fun endsOnTheDayPickedInTheDatePicker() {
        open(Recurrence.Builder(Period.DAILY).build(), day(2024, Calendar.JANUARY, 10))
        // Position 1 of the end types ends on a date.
        pick(picker.binding!!.endTypeDropdown, 1)
        assertEquals(View.VISIBLE, picker.binding!!.endDateGroup.visibility)
        views.endDateInput.performClick()
        idle()
        // The date picker is the picker's only child fragment.
        val datePicker = (picker.childFragmentManager.fragments.single() as DatePickerDialogFragment).dialog as DatePickerDialog
        datePicker.updateDate(2024, Calendar.MARCH, 5)
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The field shows the date alone in the default date format, so the 9:30 in day() doesn't
        // change the text.
        assertEquals(DateFormat.getDateInstance().format(Date(day(2024, Calendar.MARCH, 5))), views.endDateInput.text.toString())
        // The stored end is midnight of the picked day, not 9:30 like the start.
        val end = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5) }.timeInMillis
        // A daily rule keeps byDay and byMonthDay at 0, and the count stays 0 when the rule ends
        // by date.
        assertEquals(Recurrence(Period.DAILY, 1, 0, 0, EndType.BY_DATE, end, 0), done())
    }

    @Test
    fun frequencyAndEndCountStayWithinTheSettingsLimits() {
        open(Recurrence(Period.DAILY, 3, 0, 0, EndType.BY_COUNT, Long.MIN_VALUE, 4), day(2024, Calendar.JANUARY, 10))
        assertEquals("3", views.inputFrequency.text.toString())
        assertEquals("4", views.endCountInput.text.toString())
        views.inputFrequency.setText("120") // as many digits as the largest frequency, 99
        // Input is cut to two characters, so 120 becomes 12.
        assertEquals("12", views.inputFrequency.text.toString())
        // A value below the minimum is raised: 0 becomes 1.
        views.inputFrequency.setText("0")
        assertEquals("1", views.inputFrequency.text.toString())
        // The count takes three characters, so 1500 becomes 150.
        views.endCountInput.setText("1500")
        assertEquals("150", views.endCountInput.text.toString())
        views.endCountInput.setText("0")
        assertEquals("1", views.endCountInput.text.toString())
        // An empty count is saved as 1, and the frequency saved is the 1 left by the last edit.
        views.endCountInput.setText("")
        assertEquals(Recurrence(Period.DAILY, 1, 0, 0, EndType.BY_COUNT, Long.MIN_VALUE, 1), done())
    }

    @Test
    fun weekButtonsFollowTheDayMask() {
        // Sunday is 1 shl 1 = 2 and Saturday 1 shl 7 = 128.
        val sunday = 1 shl Calendar.SUNDAY
        val saturday = 1 shl Calendar.SATURDAY
        open(Recurrence(Period.WEEKLY, 1, sunday or saturday, 0, EndType.NEVER, Long.MIN_VALUE, 0), day(2024, Calendar.JANUARY, 10))
        // Index 0 is Sunday and index 6 is Saturday.
        assertEquals(listOf(true, false, false, false, false, false, true), views.weekButtons.map { it.isChecked })
        // With Sunday off, Saturday is the only day left, and clicking it would leave none.
        views.weekButtons[0].performClick()
        views.weekButtons[6].performClick() // the last day chosen stays
        assertTrue(views.weekButtons[6].isChecked)
        // 1 plus Saturday's 128 gives 129.
        assertEquals(1 or saturday, done().byDay)

        // The weekly preset, then Custom: the start's weekday.
        dialog.dialog!!.findViewById<View>(R.id.reminder_recurrence_row).performClick()
        idle()
        // Row 2 is the weekly preset.
        presets().getChildAt(2).performClick()
        idle()
        openCustom()
        // The weekly preset takes the start's weekday, Wednesday, at index 3.
        assertEquals(listOf(false, false, false, true, false, false, false), views.weekButtons.map { it.isChecked })
        // 1 or 1 shl 4 gives 17.
        assertEquals(1 or (1 shl Calendar.WEDNESDAY), done().byDay)
    }

    @Test
    fun monthlyOptionsOfTheStartDay() {
        // 31 January 2024 is both the last Wednesday and the last day of its month.
        val lastWednesday = day(2024, Calendar.JANUARY, 31)
        // byMonthDay -1 is the last day, so that option is preselected.
        open(Recurrence(Period.MONTHLY, 1, 0, -1, EndType.NEVER, Long.MIN_VALUE, 0), lastWednesday)
        assertEquals(View.VISIBLE, views.monthlyGroup.visibility)
        // The options come from the start date: the same day, its weekday's place in the month,
        // and the last day only when the start falls on it.
        assertEquals(listOf("on the same day", "on the last Wednesday", "on the last day"),
            (0 until views.monthlyAdapter.count).map { views.monthlyAdapter.getItem(it) })
        assertEquals("on the last day", views.monthlyDropdown.text.toString())
        pick(views.monthlyDropdown, 1)
        // The weekday option moves into byDay, built by dayOfWeekInMonth with -1 for the last one,
        // and byMonthDay goes back to 0.
        assertEquals(Recurrence(Period.MONTHLY, 1, Recurrence.dayOfWeekInMonth(Calendar.WEDNESDAY, -1), 0, EndType.NEVER, Long.MIN_VALUE, 0), done())

        val secondWednesday = Recurrence.dayOfWeekInMonth(Calendar.WEDNESDAY, 2)
        // A second note, Tea, so the stored Call note isn't reopened; the 10th is the second
        // Wednesday, so there is no last-day option.
        open(Recurrence(Period.MONTHLY, 1, secondWednesday, 0, EndType.NEVER, Long.MIN_VALUE, 0), day(2024, Calendar.JANUARY, 10), "Tea")
        assertEquals(listOf("on the same day", "on the second Wednesday"),
            (0 until views.monthlyAdapter.count).map { views.monthlyAdapter.getItem(it) })
        assertEquals("on the second Wednesday", views.monthlyDropdown.text.toString())
        pick(views.monthlyDropdown, 0)
        // Choosing the same day stores neither byDay nor byMonthDay.
        assertEquals(Recurrence(Period.MONTHLY, 1, 0, 0, EndType.NEVER, Long.MIN_VALUE, 0), done())
    }
}
