/*
 * Moves notes to a state in one write, then sends the rows as they were before the move as an
 * EditSnapshot, which NoteListFragment shows with its undo.
 */
package app.sync

import app.text.edit.EditSnapshot
import app.model.EntryRow
import model.EntryState as ParcelableEnum
import app.sync.model.PinState
import app.text.edit.TextCompat
import java.util.Date

internal suspend fun NoteListViewModel.moveNotes(
    items: ArrayList<EntryRow>,
    state: ParcelableEnum,
) {
    // One timestamp shared by every updated row.
    val now = Date()
    // Moving to ACTIVE unpins a row, while archiving or deleting makes it unpinnable; only
    // deleting drops the reminder.
    val updated = items.map {
        it.copy(
            pinState = if (state == ParcelableEnum.ACTIVE) PinState.UNPINNED else PinState.CANT_PIN,
            state = state,
            updated = now,
            reminder = if (state == ParcelableEnum.DELETED) null else it.reminder,
        ).also { entry ->
            if (state == ParcelableEnum.DELETED && it.reminder != null) {
                // Cancels the alarm only for rows being deleted that had a reminder.
                alarmHelper.scheduler.createAlarmIntent(entry.id).cancel()
            }
        }
    }
    repository.runMigrations(updated)
    // Holds the pre-update rows and the first row's old state; an empty list throws here.
    val snapshot = EditSnapshot(items, items.first().state, state)
    // editEvents reaches NoteListFragment.showStatusChange.
    TextCompat.send(editEvents, snapshot)
}
