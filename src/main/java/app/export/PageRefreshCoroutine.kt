package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * This returns refresh's result directly, without going through Fetcher.
 */
suspend fun DatabaseHelperAdapter.pageRefreshCoroutine(input: EntryRow) =
    (primary as RemoteSource).refresh(input)
