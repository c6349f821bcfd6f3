/*
 * Pins or unpins the selection in one repository call. It picks the target state, copies only the
 * rows that change, and gives rows being unpinned new sortKeys, chained from the lowest sortKey
 * among the listed unpinned notes.
 */
package app.sync

import app.sync.list.EntryListItem
import app.export.NoteContent
import app.sync.model.PinState

/**
 * Reads selectedEntries and listItems, so togglePinSelected clears the selection only after this
 * returns.
 */
internal suspend fun NoteListViewModel.togglePinned() {
    // If any selected entry is unpinned, all get pinned; otherwise all get unpinned.
    val nextPinState = if (selectedEntries.any { it.pinState == PinState.UNPINNED })
        PinState.PINNED
    else
        PinState.UNPINNED

    // Starts from the lowest unpinned sortKey, or INITIAL when none exist.
    var updated: NoteContent = listItems
        .filterIsInstance<EntryListItem>()
        .filter { it.entry.pinState == PinState.UNPINNED }
        .minOfOrNull { it.entry.sortKey }
        ?: NoteContent.INITIAL

    // Example: selecting pinned A and unpinned B gives target PINNED, so B is copied as pinned and
    // A is left out; had both been pinned, both would be copied as unpinned with new keys, the
    // higher-keyed one first.
    val migrated = selectedEntries
        .sortedByDescending { it.sortKey }
        .mapNotNull {
            when {
                // Entries already in the target state or marked CANT_PIN are left out of the
                // migration.
                it.pinState == PinState.CANT_PIN || it.pinState == nextPinState -> null
                nextPinState == PinState.UNPINNED -> {
                    // Read from the key produced for the previous row, so each offset builds on
                    // the last one.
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
