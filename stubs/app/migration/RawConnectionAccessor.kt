// Stand-in for room-runtime's internal RawConnectionAccessor, read by the copies in app/migration/ConnectionAction.kt and ConnectionTransaction.kt (their import of androidx.room.coroutines is a wildcard, so this same-package stand-in is the one they see).
package app.migration

import androidx.sqlite.SQLiteConnection

interface RawConnectionAccessor {
    val rawConnection: SQLiteConnection
}
