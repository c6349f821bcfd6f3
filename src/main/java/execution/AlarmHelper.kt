/*
 * Sets an alarm for each reminder note, reading the query's rows once and passing each note's id
 * and next time to scheduler.
 */
package execution

import app.export.RemoteSource
import app.storage.DatabaseHelperAdapter
import app.util.MultiHolder
import kotlinx.coroutines.flow.first

/** The reminders' alarms: [scheduler] sets and cancels them. */
class AlarmHelper(@JvmField val scheduler: MultiHolder, private val repository: DatabaseHelperAdapter) {

    /** Sets the alarm of every reminder not done yet, as the app starts (alarms don't outlive a reboot). */
    suspend fun initialize() {
        // first() takes the query's current result and stops collecting; dao must be a
        // RemoteSource or the cast throws.
        val notes = (repository.dao as RemoteSource).observeByQuery(repository.getReminderNotesQuery()).first()
        for (note in notes) {
            scheduler.scheduleAlarm(note.entry.id, note.entry.reminder!!.next.time)
        }
    }
}
