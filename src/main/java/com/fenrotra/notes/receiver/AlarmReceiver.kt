/*
 * Handles a reminder alarm off the main thread. onReceive keeps the broadcast alive with goAsync
 * while fire loads the note, posts its notification, saves the reminder with its count raised and
 * either the next date or the done flag, and only then schedules the next alarm. The notification
 * id and both PendingIntent request codes are the note id truncated to Int.
 */
package com.fenrotra.notes.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.model.EntryRow
import app.room.AppContainer
import app.util.MultiHolder
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.notification.NotificationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Receives a reminder's alarm (action "com.fenrotra.notes.reminder.ALARM", the note id in the
 * long extra "com.fenrotra.notes.reminder.NOTE_ID"), set by the alarm scheduler: shows the
 * reminder's notification, then marks the reminder done, or moves a recurring one to its next
 * occurrence and sets that alarm.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_ALARM) return
        // Defaults to 0 when the extra is missing.
        val noteId = intent.getLongExtra(MainActivity.EXTRA_NOTE_ID, 0L)
        val app = context.applicationContext as App
        // goAsync keeps the broadcast pending after onReceive returns; the finally calls finish
        // even when fire throws.
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fire(app, app.container, noteId)
            } finally {
                result.finish()
            }
        }
    }

    private suspend fun fire(context: Context, container: AppContainer, noteId: Long) {
        val repository = container.notesRepository
        val note = repository.getById(noteId) ?: return
        // A missing or already done reminder stops here, so a repeated alarm posts nothing.
        val reminder = note.reminder?.takeIf { !it.done } ?: return
        showNotification(context, note)
        val count = reminder.count + 1
        // The first date returned, or null when none is returned, decides whether the reminder
        // continues.
        val next = MultiHolder(12).computeRecurrenceDates(reminder.recurrence, reminder.start.time, reminder.next.time, count, false)
            .firstOrNull() as Long?
        repository.saveNote(note.copy(reminder = if (next == null) {
            reminder.copy(count = count, done = true)
        } else {
            reminder.copy(next = Date(next), count = count)
        }))
        // Runs after the save, so the alarm is set only when the new next date is stored.
        if (next != null) container.alarmScheduler.scheduleAlarm(noteId, next)
    }

    /** The note's notification: tapping it opens the note; its action postpones the reminder. */
    private fun showNotification(context: Context, note: EntryRow) {
        val manager = NotificationManagerCompat.from(context)
        // Created on every alarm, which is harmless because a channel id that already exists keeps
        // its current importance.
        manager.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(context.getString(R.string.reminder_channel)).build())
        // UPDATE_CURRENT refreshes the extras of a matching earlier PendingIntent.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity at the top instead of stacking
        // another one.
        val open = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_NOTE_ID, note.id)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val postpone = Intent(context, NotificationActivity::class.java).putExtra(MainActivity.EXTRA_NOTE_ID, note.id)
        // Keyed by the note id, so a later alarm for the same note replaces its notification; the
        // two PendingIntents share a request code but target different activities, so they stay
        // distinct.
        manager.notify(note.id.toInt(), NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(note.title)
            .setContentText(note.body)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, note.id.toInt(), open, flags))
            .addAction(0, context.getString(R.string.reminder_postpone), PendingIntent.getActivity(context, note.id.toInt(), postpone, flags))
            .build())
    }

    companion object {
        const val ACTION_ALARM = "com.fenrotra.notes.reminder.ALARM"
        const val CHANNEL_ID = "reminders"
    }
}
