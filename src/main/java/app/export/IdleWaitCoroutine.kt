package app.export

import app.migration.Fetcher
import app.storage.DatabaseHelperAdapter

/**
 * The cast to RemoteSource is needed only to reach source.db.
 */
suspend fun DatabaseHelperAdapter.idleWaitCoroutine() {
    val source = primary as RemoteSource
    Fetcher.perform(IdleWaitTask(Long.MAX_VALUE), source.db, false, true)
}
