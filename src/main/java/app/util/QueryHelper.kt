/*
 * Replaces every ":sort" in the SQL text, so "ORDER BY :sort" with the sort "title ASC" becomes
 * "ORDER BY title ASC".
 */
package app.util

import androidx.room.RoomRawQuery
import app.export.RemoteSource

object QueryHelper {
    /**
     * [sql] over [dao]'s notes with its ":sort" placeholder replaced by the ORDER BY term [sort]
     * (an order can't be a bound value).
     */
    fun createQuery(dao: RemoteSource, sql: String, sort: String) = RoomRawQuery(sql.replace(":sort", sort))
}
