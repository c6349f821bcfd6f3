// Stand-in for room-runtime's Transactor (inTransaction = c, withTransaction = a), read by the copies in app/migration/ConnectionTransaction.kt and TransactionWrapper.kt.
package x0

import androidx.room.Transactor.SQLiteTransactionType

interface z_2 {
    fun c(): Boolean

    suspend fun <R> a(type: SQLiteTransactionType, block: suspend (A0.d_2) -> R): R
}
