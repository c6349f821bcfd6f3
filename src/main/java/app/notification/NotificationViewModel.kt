/*
 * Holds what postponing a reminder needs while the activity and its task run: the note id from the
 * saved state, a calendar the time picker fills in, the moment postponing began, and two LiveData
 * streams of EventWrapper values that the activity observes. SetReminderTask reads the id,
 * calendar, repository, alarm helper and context from here and posts to exitEvent when it is done.
 * resultEvent carries a string id, such as [result], for a message. Nothing in this class writes
 * to the database.
 */
package app.notification

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.storage.DatabaseHelperAdapter
import app.text.edit.EventWrapper
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import execution.AlarmHelper
import java.util.Calendar

/**
 * NotificationActivity's view model: postpones the reminder of the note in the intent's extra
 * "com.fenrotra.notes.reminder.NOTE_ID" to a time picked on the day of [reminderTime]
 * (ActionClickListener case 3, then SetReminderTask).
 */
class NotificationViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val repository: DatabaseHelperAdapter,
    @JvmField val alarmHelper: AlarmHelper,
    @JvmField val context: Context,
) : ViewModel() {

    /**
     * Read from the saved state under the note id extra; when the extra is absent the id is 0L,
     * and SetReminderTask still cancels notification 0 and closes the activity.
     */
    @JvmField
    val noteId: Long = savedStateHandle[MainActivity.EXTRA_NOTE_ID] ?: 0L

    /** The time the reminder is postponed to, once picked. */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /** When the postponing began: the time picked is on its day. */
    @JvmField
    val reminderTime = System.currentTimeMillis()

    /** A message (a string id) for the activity to show. */
    @JvmField
    val resultEvent = MutableLiveData<EventWrapper<Int>>()

    /** The message that a time not in the future is refused. */
    @JvmField
    val result = R.string.reminder_postpone_past

    /** Closes the activity. */
    @JvmField
    val exitEvent = MutableLiveData<EventWrapper<Unit>>()
}
