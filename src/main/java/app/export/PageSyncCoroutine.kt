package app.export

import app.migration.Fetcher
import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * This differs from pageCleanupCoroutine only by passing 1 to SyncTask.
 */
suspend fun DatabaseHelperAdapter.pageSyncCoroutine(input: EntryRow) {
    val source = primary as RemoteSource
    Fetcher.perform(SyncTask(source, input, 1), source.db, false, true)
}
