package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * Deletes the notes; pageListCoroutine saves them.
 */
suspend fun DatabaseHelperAdapter.deleteEntries(pageIds: List<EntryRow>) {
    val source = primary as RemoteSource
    source.deleteAll(pageIds)
}
