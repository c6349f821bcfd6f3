package app.sync

import app.sync.SyncSection as SyncViewModel

internal suspend fun SyncViewModel.loadSelectedItems() {
    val ids = savedStateHandle.get<List<Long>>("selected_ids")
    // A missing key adds nothing; toSet drops duplicate ids.
    selectedIds.addAll(ids.orEmpty().toSet())
    // Ids with no stored entry are skipped.
    selectedEntries.addAll(selectedIds.mapNotNull { repository.getById(it) })
    updateSelectionState()
    loadSelectionJob = null
}
