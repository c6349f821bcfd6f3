/*
 * Restores a saved selection by reading ids from saved state, looking each up in the repository,
 * then refreshing selection state and clearing the job.
 */
package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun NoteListViewModel.loadSelectedItems() {
    val ids = savedStateHandle.get<List<Long>>("selected_ids")
    // A missing key yields no ids, and toSet drops duplicate ids.
    selectedIds.addAll(ids.orEmpty().toSet())
    // Ids the repository returns null for are skipped.
    selectedEntries.addAll(selectedIds.mapNotNull { repository.getById(it) })
    updateSelectionState()
    loadSelectionJob = null
}

/** The coroutine that restores the selection (SearchObserverContinuation launches it). */
class SelectedItemsLoader(private val section: NoteListViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = section.loadSelectedItems()
}
