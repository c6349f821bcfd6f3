/*
 * Runs a block on the raw SQLite connection exposed through RawConnectionAccessor.
 */
package app.migration

import A0.d_2
import androidx.room.coroutines.*
import androidx.sqlite.SQLiteConnection

internal suspend fun <R> ConnectionAction(connection: d_2, block: (SQLiteConnection) -> R): R =
    block((connection as RawConnectionAccessor).rawConnection)
