/*
 * Wraps one note's save as a suspend function value that runs in a coroutine scope; the call
 * doesn't use the scope.
 */
package app.model

import app.export.pageCleanupCoroutine
import app.storage.DatabaseHelperAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the changed [note] through [repository] (DatabaseHelperAdapter.saveNote). */
class TaskLambda(
    private val repository: DatabaseHelperAdapter,
    private val note: EntryRow,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.pageCleanupCoroutine(note)
}
