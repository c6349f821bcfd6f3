/*
 * Removes the selected notes for good through deleteEntries, then clears the selection.
 */
package app.sync

import app.export.deleteEntries

internal suspend fun NoteListViewModel.deleteSelectedNotes() {
    // Deletes every selected entry, then clears the syncing flag.
    repository.deleteEntries(selectedEntries.toList())
    selectAll(false)
}
