package app.export

import app.migration.Fetcher
import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * This differs from pageSyncCoroutine only by passing 0 to SyncTask.
 */
suspend fun DatabaseHelperAdapter.pageCleanupCoroutine(input: EntryRow) {
    val source = primary as RemoteSource
    Fetcher.perform(SyncTask(source, input, 0), source.db, false, true)
}
