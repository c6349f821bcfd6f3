/*
 * Runs reminders end to end: notes are stored and shown through the shared Screen helper, reminder
 * dialogs are driven through their tagged child fragments, and alarms and notifications are read
 * from the shadow AlarmManager and NotificationManager. Firing an alarm hands its pending intent
 * to the app, which then updates the stored reminder, posts a notification and may set the next
 * alarm, so tests wait for each of these before checking the next. Reminders are compared whole:
 * first date, recurrence, next date, count and done.
 */
package com.fenrotra.notes.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.provider.Settings
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.Reminder
import app.recurrence.RecurrencePickerDialog
import app.recurrencelist.RecurrenceListDialog
import com.fenrotra.notes.R
import com.fenrotra.notes.home.Screen
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.notification.NotificationActivity
import com.fenrotra.notes.ui.reminder.ReminderDialog
import com.fenrotra.recurpicker.Recurrence
import com.fenrotra.recurpicker.Recurrence.EndType
import com.fenrotra.recurpicker.Recurrence.Period
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Reminders: set and deleted from a notes list, the preset list, alarms firing, postponing. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadows of the system services, read to see which alarms and notifications the app set or
     * cancelled.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Works only when the fragment's dialog is an AlertDialog; otherwise the cast throws.
     */
    private fun DialogFragment.button(which: Int) = (dialog as AlertDialog).getButton(which)

    private fun DialogFragment.tap(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        // Idles the screen so the click's results are in place before the next step.
        screen.idle()
    }

    private fun reminder(title: String) = screen.note(title).reminder

    /** A note [title] with a reminder first due at [start]. */
    private fun addWithReminder(title: String, start: Long, recurrence: Recurrence = Recurrence.DOES_NOT_REPEAT) =
        screen.add(title, "Bring the $title", reminder = Reminder(Date(start), recurrence, Date(start), 0, false))

    /** Delivers the alarm set for [time] as the device does at that time. */
    private fun fireAlarm(time: Long) {
        // Exactly one alarm must be scheduled, since single() throws otherwise, and its time must
        // be the one given.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(time, alarm.triggerAtTime)
        alarms.fireAlarm(alarm)
    }

    @Test
    fun setAReminderOnASelectedNoteThenDeleteIt() {
        screen.add("Call")
        screen.start().showsRows("Call")
        var dialog = screen.openReminder("Call")
        assertEquals(View.GONE, dialog.button(BUTTON_NEUTRAL).visibility) // no reminder to delete yet
        // It asks for the permissions reminders need.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(screen.activity).lastRequestedPermission.requestedPermissions.single())
        // It also asks for exact alarms by opening the matching system settings screen.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(screen.activity).nextStartedActivityForResult.intent.action)
        // The date picker opens on the reminder's day (by default the next whole hour): pick its month's
        // last day, then half past in the time picker.
        val start = Calendar.getInstance().apply {
            // Starts from the dialog's date, so the expected value keeps its year, month and hour.
            timeInMillis = dialog.viewModel.date
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.MINUTE, 30)
        }.time
        dialog.tap(R.id.reminder_date_input)
        val datePicker = dialog.childFragmentManager.findFragmentByTag(ReminderDialog.DATE_PICKER_TAG) as DialogFragment
        val grid = screen.views(datePicker.dialog!!.window!!.decorView).filterIsInstance<GridView>().last()
        // The month grid has null items for its blank cells, so the last non-null position is the
        // month's last day.
        val day = (0 until grid.count).last { grid.getItemAtPosition(it) != null }
        // Only visible items have views, so the child index is the position minus the first
        // visible position.
        grid.performItemClick(grid.getChildAt(day - grid.firstVisiblePosition), day, 0)
        datePicker.tap(com.google.android.material.R.id.confirm_button)
        dialog.tap(R.id.reminder_time_input)
        val timePicker = dialog.childFragmentManager.findFragmentByTag(ReminderDialog.TIME_PICKER_TAG) as MaterialTimePicker
        timePicker.setMinute(30)
        timePicker.tap(com.google.android.material.R.id.material_timepicker_ok_button)
        // Both fields show the picked values through the dialog's own date and time formats.
        assertEquals(listOf(dialog.dateFormat.format(start), dialog.timeFormat.format(start)),
            listOf(R.id.reminder_date_input, R.id.reminder_time_input).map { dialog.dialog!!.findViewById<TextView>(it).text.toString() })
        dialog.button(BUTTON_POSITIVE).performClick()
        // The dialog becomes null once the dialog fragment is dismissed.
        screen.waitFor("the dialog closed") { dialog.dialog == null }
        // A new reminder has the same first and next date, a count of 0, and is not done.
        assertEquals(Reminder(start, Recurrence.DOES_NOT_REPEAT, start, 0, false), reminder("Call"))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(start.time, alarm.triggerAtTime)
        // The alarm's intent carries the note's id under the main activity's note-id extra.
        assertEquals(screen.note("Call").id, shadowOf(alarm.operation).savedIntent.getLongExtra(MainActivity.EXTRA_NOTE_ID, 0))

        screen.pick(R.id.drawer_item_reminders)
        // The reminders list now shows the note.
        screen.showsRows("Call")
        dialog = screen.openReminder("Call")
        screen.waitFor("Delete shown") { dialog.button(BUTTON_NEUTRAL).visibility == View.VISIBLE }
        dialog.button(BUTTON_NEUTRAL).performClick()
        screen.waitFor("the dialog closed") { dialog.dialog == null }
        assertEquals(null, reminder("Call"))
        // Deleting the reminder cancels the pending intent of that same alarm.
        assertTrue(shadowOf(alarm.operation).isCanceled)
        // Without a reminder, the note leaves the reminders list.
        screen.showsRows()
    }

    @Test
    fun undoingADeleteSetsTheAlarmAgain() {
        val soon = System.currentTimeMillis() + 60_000
        addWithReminder("Milk", soon)
        screen.start().showsRows("Milk")
        screen.row("Milk").performLongClick()
        screen.idle()
        screen.pick(R.id.action_delete)
        screen.showsRows()
        // Deleting the note cancels its alarm, which the shadow still lists.
        assertTrue(shadowOf(alarms.scheduledAlarms.single().operation).isCanceled)
        screen.text("Undo").performClick()
        // Undo sets an uncancelled alarm for the same time; the cancelled one may still be listed,
        // hence any().
        screen.waitFor("the alarm set again") { alarms.scheduledAlarms.any { it.triggerAtTime == soon && !shadowOf(it.operation).isCanceled } }
    }

    @Test
    fun aTimeNotInTheFutureCantBeSet() {
        // Due a minute ago.
        addWithReminder("Late", System.currentTimeMillis() - 60_000)
        screen.start().showsRows("Late")
        val dialog = screen.openReminder("Late")
        // The check runs after the dialog opens, so the button state is polled.
        screen.waitFor("Set refused") { !dialog.button(BUTTON_POSITIVE).isEnabled }
        val time = dialog.dialog!!.findViewById<TextInputLayout>(R.id.reminder_time_layout)
        assertEquals("This time has passed", time.error)
        // Tapping the error icon clears the error.
        time.findViewById<View>(com.google.android.material.R.id.text_input_error_icon).performClick()
        assertEquals(null, time.error)
    }

    @Test
    fun theRecurrenceListShowsThePresetsFromTheStartDate() {
        screen.add("Call")
        screen.start().showsRows("Call")
        val dialog = screen.openReminder("Call")
        dialog.tap(R.id.reminder_recurrence_row)
        val list = dialog.childFragmentManager.findFragmentByTag(RecurrenceListDialog.TAG) as DialogFragment
        val rows = screen.views(list.dialog!!.window!!.decorView).filterIsInstance<RecyclerView>().single()
        // Five presets, then Custom…, in this order.
        assertEquals(listOf("Does not repeat", "Daily", "Weekly", "Monthly", "Yearly", "Custom…"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        // Row 1 is Daily; choosing it closes the list dialog.
        rows.getChildAt(1).performClick()
        screen.idle()
        assertEquals(null, list.dialog)
        assertEquals(Period.DAILY, dialog.viewModel.recurrence.period)
        assertEquals("Daily", dialog.dialog!!.findViewById<TextView>(R.id.reminder_recurrence_txv).text.toString())
    }

    @Test
    fun aCustomRecurrenceFromThePickerStartsOnItsFirstDay() {
        screen.add("Call")
        screen.start().showsRows("Call")
        val dialog = screen.openReminder("Call")
        dialog.tap(R.id.reminder_recurrence_row)
        val list = dialog.childFragmentManager.findFragmentByTag(RecurrenceListDialog.TAG) as DialogFragment
        // Row 5 is Custom….
        screen.views(list.dialog!!.window!!.decorView).filterIsInstance<RecyclerView>().single().getChildAt(5).performClick()
        screen.idle()
        val picker = dialog.childFragmentManager.findFragmentByTag(ReminderDialog.RECURRENCE_PICKER_TAG) as RecurrencePickerDialog
        val views = picker.state.views!!
        views.periodDropdown.showDropDown()
        val periods = shadowOf(app).latestListPopupWindow.listView!!
        periods.performItemClick(periods.adapter.getView(1, null, periods), 1, 1) // weekly
        // Weekly on the day after the start's weekday only.
        val start = Calendar.getInstance().apply { timeInMillis = dialog.viewModel.date }
        // Calendar's weekday runs 1 (Sunday) to 7, while buttons run 0 to 6: weekday % 7 is the
        // next day's button, and weekday - 1 is the start's own, which starts checked and is
        // turned off here.
        val weekday = start[Calendar.DAY_OF_WEEK]
        views.weekButtons[weekday % 7].performClick()
        views.weekButtons[weekday - 1].performClick()
        picker.button(BUTTON_POSITIVE).performClick()
        screen.idle()
        dialog.button(BUTTON_POSITIVE).performClick()
        screen.waitFor("the dialog closed") { dialog.dialog == null }
        // Infix shl binds looser than + and %, so this is 1 shl (weekday % 7 + 1); for a Saturday
        // start it is 1 shl 1, Sunday.
        val weekly = Recurrence(Period.WEEKLY, 1, 1 or (1 shl weekday % 7 + 1), 0, EndType.NEVER, Long.MIN_VALUE, 0)
        // The first date stays the start, but the next date is the day after, the only chosen
        // weekday.
        val next = Calendar.getInstance().apply { timeInMillis = start.timeInMillis; add(Calendar.DAY_OF_MONTH, 1) }.time
        assertEquals(Reminder(start.time, weekly, next, 0, false), reminder("Call"))
        // The alarm is set for that next date, not the start.
        assertEquals(next.time, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun aReminderFiresThenItsNotificationOpensTheNote() {
        val soon = System.currentTimeMillis() + 60_000
        val id = addWithReminder("Milk", soon)
        screen.start().pick(R.id.drawer_item_reminders)
        screen.showsRows("Milk")
        fireAlarm(soon) // set as the app started
        screen.waitFor("the reminder done") { reminder("Milk")!!.done }
        // A one-off reminder ends with a count of 1 and done, and no alarm is left.
        assertEquals(Reminder(Date(soon), Recurrence.DOES_NOT_REPEAT, Date(soon), 1, true), reminder("Milk"))
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)
        // A done reminder leaves the reminders list.
        screen.showsRows()
        // The notification's int id is the note's id.
        val notification = notifications.getNotification(id.toInt())
        assertEquals("Milk", shadowOf(notification).contentTitle)
        assertEquals("Bring the Milk", shadowOf(notification).contentText)

        // A new MainActivity is started with the notification's saved intent, and the screen now
        // uses its controller.
        screen.controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        screen.waitFor("the note open") {
            // The note is open when the top destination is the edit fragment and its noteId
            // argument is the note's id.
            screen.navHost().navController.currentBackStackEntry!!.let { it.destination.id == R.id.editFragment && it.arguments!!.getLong("noteId") == id }
        }
    }

    @Test
    fun aRecurringReminderMovesToItsNextDateUntilItsCount() {
        // Due an hour ago, so the alarm set at start is already past when it fires.
        val start = System.currentTimeMillis() - 3_600_000
        // Daily, ending after 2 occurrences.
        addWithReminder("Pills", start, Recurrence(Period.DAILY, 1, 0, 0, EndType.BY_COUNT, Long.MIN_VALUE, 2))
        screen.start()
        fireAlarm(start)
        // Adds a calendar day, which is not always 24 hours across a daylight-saving change.
        val next = Calendar.getInstance().apply { timeInMillis = start; add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        // After the first firing the count is 1, the next date is a day later, and it is not done.
        screen.waitFor("the next date") { reminder("Pills")!!.count == 1 }
        assertEquals(Date(next), reminder("Pills")!!.next)
        assertEquals(false, reminder("Pills")!!.done)
        screen.waitFor("the next alarm") { alarms.scheduledAlarms.isNotEmpty() }
        fireAlarm(next)
        // The second firing reaches the count of 2: done, with no alarm left.
        screen.waitFor("the last one done") { reminder("Pills")!!.done }
        assertEquals(2, reminder("Pills")!!.count)
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)
    }

    @Test
    fun postponeOpensATimePickerFromTheNotification() {
        val soon = System.currentTimeMillis() + 60_000
        val id = addWithReminder("Milk", soon)
        screen.start()
        fireAlarm(soon)
        screen.waitFor("the notification") { notifications.getNotification(id.toInt()) != null }
        // The notification has a single action, Postpone.
        val postpone = notifications.getNotification(id.toInt()).actions.single()
        assertEquals("Postpone", postpone.title)
        // The action's saved intent starts the notification activity, which shows a time picker.
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(postpone.actionIntent).savedIntent).setup()
        screen.idle()
        val picker = controller.get().supportFragmentManager.findFragmentByTag(NotificationActivity.TIME_PICKER_TAG) as MaterialTimePicker
        // Half an hour later: the reminder moves there, or on the next day the time is refused (the day stays).
        val now = Calendar.getInstance()
        // A clone, so now keeps the current time for the day comparison below.
        val later = (now.clone() as Calendar).apply { add(Calendar.MINUTE, 30) }
        picker.setHour(later[Calendar.HOUR_OF_DAY])
        picker.setMinute(later[Calendar.MINUTE])
        picker.dialog!!.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        screen.waitFor("the activity closed") { controller.get().isFinishing }
        val next = Calendar.getInstance().apply { time = reminder("Milk")!!.next }
        // The two days of year differ only when the 30 minutes cross midnight.
        if (later[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]) {
            assertEquals(later[Calendar.HOUR_OF_DAY] to later[Calendar.MINUTE], next[Calendar.HOUR_OF_DAY] to next[Calendar.MINUTE])
            // The alarm moves to the new time as well.
            assertEquals(next.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)
        } else {
            assertEquals(soon, next.timeInMillis)
        }
    }
}
