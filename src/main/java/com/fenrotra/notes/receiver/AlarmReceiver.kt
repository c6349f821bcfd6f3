package com.fenrotra.notes.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives a reminder's alarm (action "com.fenrotra.notes.reminder.ALARM", the note id in the
 * long extra "com.fenrotra.notes.reminder.NOTE_ID"), set by the alarm scheduler.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
