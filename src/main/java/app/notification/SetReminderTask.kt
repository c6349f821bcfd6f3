/*
 * Runs as a suspending block in a coroutine scope and applies the picked time to the note's
 * reminder, reading everything through the view model. It saves the note before it schedules the
 * alarm. It always removes the notification and asks the activity to exit, even when the note or
 * its reminder is gone.
 */
package app.notification

import androidx.core.app.NotificationManagerCompat
import app.text.edit.TextCompat
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Postpones the note's reminder to the time in [viewModel]'s calendar: the reminder is due then
 * (not done), its alarm is set, its notification goes away, and the activity closes.
 */
class SetReminderTask(private val viewModel: NotificationViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val time = viewModel.calendar.timeInMillis
        val note = viewModel.repository.getById(viewModel.noteId)
        val reminder = note?.reminder
        // A missing note, or a note without a reminder, is neither saved nor given an alarm.
        if (reminder != null) {
            viewModel.repository.saveNote(note.copy(reminder = reminder.copy(next = Date(time), done = false)))
            viewModel.alarmHelper.scheduler.scheduleAlarm(note.id, time)
        }
        // The notification id is the note id cut to an Int.
        NotificationManagerCompat.from(viewModel.context).cancel(viewModel.noteId.toInt())
        TextCompat.notifyUnit(viewModel.exitEvent)
    }
}
