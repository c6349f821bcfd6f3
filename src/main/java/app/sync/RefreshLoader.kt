package app.sync

internal suspend fun SyncViewModel.refreshItems() {
    // Deletes every selected entry, then clears the syncing flag.
    repository.deleteEntries(selectedEntries.toList())
    setSyncing(false)
}
