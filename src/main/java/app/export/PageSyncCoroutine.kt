package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * Deletes one note; pageCleanupCoroutine saves one.
 */
suspend fun DatabaseHelperAdapter.pageSyncCoroutine(input: EntryRow) {
    val source = primary as RemoteSource
    source.delete(input)
}
