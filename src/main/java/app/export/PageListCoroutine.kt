package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * Saves the notes (a list of EntryRow); deleteEntries deletes them.
 */
suspend fun DatabaseHelperAdapter.pageListCoroutine(pageIds: MutableList<Any?>) {
    val source = primary as RemoteSource
    @Suppress("UNCHECKED_CAST") source.updateAll(pageIds as List<EntryRow>)
}
