/*
 * Pairs a test for a note left blank with a task that deletes it. The task is a suspend function
 * value that runs in a coroutine scope.
 */
package app.model

import app.export.pageSyncCoroutine
import app.storage.DatabaseHelperAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Whether this note is one an editor created and left blank without closing (the app was stopped
 * meanwhile): closing the editor discards a blank new note, so the start does it (EntryTask).
 */
fun EntryRow.isPending() = title.isBlank() && body.isBlank()

/** Deletes [entry], a note left blank (see isPending), through [repository]. */
class EntryTask(private val repository: DatabaseHelperAdapter, private val entry: EntryRow) : suspend (CoroutineScope) -> Unit {
    // The scope goes unused; the deletion runs in the caller's coroutine.
    override suspend fun invoke(scope: CoroutineScope) = repository.pageSyncCoroutine(entry)
}
