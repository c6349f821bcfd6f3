/*
 * Wraps a save of several notes as a suspend function value that runs in a coroutine scope. The
 * list is copied into a mutable one for the call.
 */
package app.model

import app.export.pageListCoroutine
import app.storage.DatabaseHelperAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the changed [notes] through [repository] (DatabaseHelperAdapter.runMigrations). */
class MigrationLambda(
    private val repository: DatabaseHelperAdapter,
    private val notes: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.pageListCoroutine(notes.toMutableList())
}
