package app.sync

import app.sync.list.EntryListItem
import app.export.NoteContent
import app.sync.SyncSection as SyncViewModel
import app.sync.model.SyncRecord

internal suspend fun SyncViewModel.refreshPinStates() {
    // If any selected entry is unpinned, all get pinned; otherwise all get unpinned.
    val nextPinState = if (selectedEntries.any { it.pinState == SyncRecord.UNPINNED })
        SyncRecord.PINNED
    else
        SyncRecord.UNPINNED

    // Starts from the lowest unpinned sortKey, or INITIAL when none exist.
    var updated: NoteContent = listItems
        .filterIsInstance<EntryListItem>()
        .filter { it.entry.pinState == SyncRecord.UNPINNED }
        .minOfOrNull { it.entry.sortKey }
        ?: NoteContent.INITIAL

    val migrated = selectedEntries
        .sortedByDescending { it.sortKey }
        .mapNotNull {
            when {
                // Entries already in the target state or marked CANT_PIN are left out of the
                // migration.
                it.pinState == SyncRecord.CANT_PIN || it.pinState == nextPinState -> null
                nextPinState == SyncRecord.UNPINNED -> {
                    val bytes = updated.bytes
                    // Each unpinned entry, taken in descending sortKey order, gets a key offset
                    // from the previous one.
                    updated = updated.offsetBy(-1, (bytes.first().toInt() and 0xff) > 128, (-1).toByte())
                    it.copy(sortKey = updated, pinState = nextPinState)
                }

                else -> it.copy(pinState = nextPinState)
            }
        }
    repository.runMigrations(migrated)
}
