/*
 * Obtains a connection through database.i and passes it, with the block and both flags, to
 * ConnectionTransaction.
 */
package app.migration

import androidx.sqlite.SQLiteConnection
import x0.v_2

internal suspend fun <R> TransactionWrapper(
    block: (SQLiteConnection) -> R,
    database: v_2,
    deferred: Boolean,
    transactional: Boolean,
): R =
    database.i(deferred) { connection ->
        ConnectionTransaction(
            connection = connection,
            database = database,
            transactional = transactional,
            deferred = deferred,
            block = block,
        )
    }
