/*
 * Holds the reminder dialog's editable date and recurrence. Each change writes the saved state
 * first, then refreshes invalidTime and details, which the dialog observes. On creation the values
 * come from the saved state or a default. A coroutine then loads the notes, and only if nothing
 * was saved yet does it replace the values with the first reminder found. createReminder and
 * deleteReminder write every note and its alarm, and send dismissEvent once all of them are done.
 */
package app.reminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Reminder
import app.storage.DatabaseHelperAdapter
import app.text.edit.EventWrapper
import app.text.edit.TextCompat
import app.util.MultiHolder
import com.fenrotra.recurpicker.Recurrence
import execution.AlarmHelper
import kotlinx.coroutines.launch
import reminder.ReminderDate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The reminder dialog's view model, for the notes "noteIds": the reminder's [date] and [recurrence]
 * (kept in the saved state under "date" and "recurrence"), set on the notes or deleted from them.
 * A note that has a reminder gives the dialog its next date and recurrence.
 */
class ReminderState(
    @JvmField val savedState: SavedStateHandle,
    private val repository: DatabaseHelperAdapter,
    private val alarmHelper: AlarmHelper,
) : ViewModel() {

    /**
     * Read with !!, so the navigation arguments must carry "noteIds" (NoteListFragment passes the
     * selected ids); without them construction throws.
     */
    private val noteIds: LongArray = savedState["noteIds"]!!

    /** The recurrence finder. */
    private val finder = MultiHolder(12)

    /**
     * A scratch calendar in the default time zone. The default date, dateSelection and changeDate
     * each reset it from a millisecond value before reading it, so nothing carries over between
     * them.
     */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /** The reminder's first date and time, in milliseconds; by default the next whole hour. */
    @JvmField
    var date: Long = savedState["date"] ?: calendar.run {
        // Worked: at 14:37:20.500, adding an hour gives 15:37:20.500, and zeroing minutes, seconds
        // and milliseconds gives 15:00:00. At 23:20 the hour rolls into the next day's 00:00.
        add(Calendar.HOUR_OF_DAY, 1)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    /**
     * Shares its key with currentRecurrence, so writing "recurrence" to the saved state (init,
     * changeRecurrence) updates that LiveData too.
     */
    @JvmField
    var recurrence: Recurrence = savedState["recurrence"] ?: Recurrence.DOES_NOT_REPEAT

    /** The recurrence in the saved state, that "Custom..." opens the picker with. */
    @JvmField
    val currentRecurrence: LiveData<Recurrence> = savedState.getLiveData("recurrence", recurrence)

    /** What the dialog shows (CaseDispatcher kind 5 writes it into the dialog's fields). */
    @JvmField
    val details = MutableLiveData<ReminderDate>()

    /** True while [date] is not in the future: such a reminder can't be set. */
    @JvmField
    val invalidTime = MutableLiveData<Boolean>()

    /** Whether one of the notes has a reminder, which Delete removes. */
    @JvmField
    val hasReminder = MutableLiveData(false)

    /** Opens the custom recurrence picker on the recurrence sent. */
    @JvmField
    val customRecurrenceEvent = MutableLiveData<EventWrapper<Recurrence>>()

    /**
     * Sent only after every note has been written, so the dialog closes when the whole loop is
     * done.
     */
    @JvmField
    val dismissEvent = MutableLiveData<EventWrapper<Unit>>()

    init {
        // These two calls show the saved or default values at once; the coroutine below may
        // replace them once the notes load.
        updateDate()
        updateDetails()
        viewModelScope.launch {
            // Notes are tried in noteIds' order and the first one with a reminder wins; ids with
            // no stored note are skipped.
            val reminder = noteIds.asList().firstNotNullOfOrNull { repository.getById(it)?.reminder }
            hasReminder.value = reminder != null
            // A done reminder still sets hasReminder but doesn't fill the dialog. A saved "date"
            // is never overwritten, whether it comes from a restored process or from a changeDate
            // made before this load finished.
            if (reminder != null && !reminder.done && !savedState.contains("date")) {
                date = reminder.next.time
                recurrence = reminder.recurrence
                // Saved so a restored dialog keeps these values, and a later load sees "date" and
                // leaves them alone.
                savedState["date"] = date
                savedState["recurrence"] = recurrence
                updateDate()
                updateDetails()
            }
        }
    }

    fun updateDate() {
        // A date equal to the current millisecond already counts as invalid.
        invalidTime.value = date <= System.currentTimeMillis()
    }

    fun updateDetails() {
        details.value = ReminderDate(date, recurrence)
    }

    /** The date picker's selection for [date]: its day at midnight UTC. */
    fun dateSelection(): Long {
        // The local day of date is rebuilt at 00:00 UTC, and clear() zeroes the time fields first.
        // So 23:30 local time gives that same calendar day at UTC midnight, whatever the offset.
        calendar.timeInMillis = date
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            clear()
            set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            timeInMillis
        }
    }

    /** The day [selection] picked in the date picker (midnight UTC) becomes [date]'s day; the time stays. */
    fun changeDate(selection: Long) {
        // The picked day is read in UTC, the zone the picker gives it in, and set onto the local
        // calendar, so the hour and minute of date stay. Saving "date" also stops init's load from
        // overwriting the choice.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
        calendar.timeInMillis = date
        calendar.set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        date = calendar.timeInMillis
        savedState["date"] = date
        updateDate()
        updateDetails()
    }

    /** The recurrence the custom picker handed back. */
    fun changeRecurrence(recurrence: Recurrence) {
        this.recurrence = recurrence
        savedState["recurrence"] = recurrence
        updateDetails()
    }

    /** Sets the reminder on the notes, due first on the recurrence's first date from [date], and its alarms. */
    fun createReminder() {
        // next is the first date the finder returns for these arguments, or date itself when its
        // result is empty, so every alarm gets a time.
        val next = finder.computeRecurrenceDates(recurrence, date, date, 0, true).firstOrNull() as Long? ?: date
        val reminder = Reminder(Date(date), recurrence, Date(next), 0, false)
        viewModelScope.launch {
            for (id in noteIds) {
                // A note deleted meanwhile is skipped. Each saved note gets an alarm at next,
                // under its own id.
                val note = repository.getById(id) ?: continue
                repository.saveNote(note.copy(reminder = reminder))
                alarmHelper.scheduler.scheduleAlarm(id, next)
            }
            TextCompat.notifyUnit(dismissEvent)
        }
    }

    /** Removes the notes' reminders, and cancels their alarms. */
    fun deleteReminder() {
        viewModelScope.launch {
            for (id in noteIds) {
                val note = repository.getById(id) ?: continue
                repository.saveNote(note.copy(reminder = null))
                // The alarm is cancelled through the intent the scheduler builds for the same id.
                alarmHelper.scheduler.createAlarmIntent(id).cancel()
            }
            TextCompat.notifyUnit(dismissEvent)
        }
    }
}
