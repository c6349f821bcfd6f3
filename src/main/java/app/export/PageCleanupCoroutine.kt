package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * Saves one note; pageSyncCoroutine deletes one.
 */
suspend fun DatabaseHelperAdapter.pageCleanupCoroutine(input: EntryRow) {
    val source = primary as RemoteSource
    source.update(input)
}
