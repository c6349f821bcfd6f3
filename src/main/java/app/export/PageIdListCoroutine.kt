package app.export

import app.migration.Fetcher
import app.storage.DatabaseHelperAdapter

/**
 * This differs from pageListCoroutine only by passing 1 to PageIdsTask.
 */
suspend fun DatabaseHelperAdapter.pageIdListCoroutine(pageIds: MutableList<Any?>) {
    val source = primary as RemoteSource
    Fetcher.perform(PageIdsTask(source, pageIds, 1), source.db, false, true)
}
