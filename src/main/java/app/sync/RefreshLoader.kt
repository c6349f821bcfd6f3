package app.sync

import app.export.deleteEntries
import app.sync.SyncSection as SyncViewModel

internal suspend fun SyncViewModel.refreshItems() {
    // Deletes every selected entry, then clears the syncing flag.
    repository.deleteEntries(selectedEntries.toList())
    setSyncing(false)
}
