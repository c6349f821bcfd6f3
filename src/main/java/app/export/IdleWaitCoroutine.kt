package app.export

import model.EntryState
import app.storage.DatabaseHelperAdapter

/**
 * Empties the trash: every deleted note changed before Long.MAX_VALUE.
 */
suspend fun DatabaseHelperAdapter.idleWaitCoroutine() {
    val source = primary as RemoteSource
    source.deleteOlderThan(EntryState.DELETED, Long.MAX_VALUE)
}
