/*
 * Runs a block on a raw SQLite connection, either directly or inside a DEFERRED or IMMEDIATE
 * transaction. When connection.c() is false, an immediate transaction first syncs the invalidation
 * tracker and afterwards launches one refresh coroutine.
 */
package app.migration

import androidx.room.coroutines.*
import androidx.sqlite.SQLiteConnection
import x0.I_2
import x0.v_2
import androidx.room.Transactor.SQLiteTransactionType
import x0.z_2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

internal suspend fun <R> ConnectionTransaction(
    connection: z_2,
    block: (SQLiteConnection) -> R,
    database: v_2,
    transactional: Boolean,
    deferred: Boolean,
): R {
    // A non-transactional call runs the block directly and skips all tracker work.
    if (!transactional) {
        return block((connection as RawConnectionAccessor).rawConnection)
    }

    val mode = if (deferred) SQLiteTransactionType.DEFERRED else SQLiteTransactionType.IMMEDIATE
    if (!deferred && !connection.c()) {
        // Bring the invalidation tracker up to date before a writing transaction starts.
        val tracker = database.d()
        val trackerDatabase = tracker.a
        if (!trackerDatabase.g() || trackerDatabase.h()) {
            tracker.b.e()
        }
    }
    val result =
        connection.a(mode) { raw ->
            ConnectionAction(raw, block)
        }
    // Deferred transactions return here, so they never schedule a refresh.
    if (deferred) {
        return result
    }
    if (!connection.c()) {
        // Schedule one asynchronous invalidation refresh once the outermost transaction has ended.
        val tracker = database.d()
        val implementation = tracker.b
        // Only the caller that flips the flag to true launches the refresh; while the flag stays
        // true, later calls launch none.
        if (implementation.j.compareAndSet(false, true)) {
            implementation.a.a.launch(CoroutineName("Room Invalidation Tracker Refresh"), block = I_2(implementation, tracker.f, null))
        }
    }
    return result
}
