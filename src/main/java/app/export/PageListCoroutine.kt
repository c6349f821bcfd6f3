package app.export

import app.migration.Fetcher
import app.storage.DatabaseHelperAdapter

/**
 * This differs from pageIdListCoroutine only by passing 0 to PageIdsTask.
 */
suspend fun DatabaseHelperAdapter.pageListCoroutine(pageIds: MutableList<Any?>) {
    val source = primary as RemoteSource
    Fetcher.perform(PageIdsTask(source, pageIds, 0), source.db, false, true)
}
