/*
 * Builds the raw Room query that SearchViewModel.createQuery runs. Its rows, ordered by state, are
 * what let submitResults place each status header once, before its group.
 */
@file:JvmName("SearchQuery")

package app.search.ui

import androidx.room.RoomRawQuery
import app.export.NoteScreenConfig
import app.parcel.HomeDestination
import app.parcel.NamedItemHolder
import model.EntryState

/**
 * The notes whose title or content holds [constraint] (without the quote marks around it, as the
 * highlights find it), within the label of [destination] when the home screen shows a label: the
 * active notes first, then the archived ones, then the deleted ones, each in the user's order.
 * Null for a blank constraint.
 */
fun searchQuery(prefs: NoteScreenConfig, constraint: String, destination: HomeDestination?): RoomRawQuery? {
    var text = constraint.trim()
    // Only a matching pair is removed: "ab" in quotes becomes ab, while a lone quote, or a quote
    // at one end only, stays.
    if (text.length >= 2 && text.first() == '"' && text.last() == '"') {
        text = text.substring(1, text.length - 1)
    }
    if (text.isBlank()) return null
    // The backslash is escaped first so the escapes added after it aren't doubled; 5%_a becomes
    // %5\%\_a%.
    val pattern = "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
    val labelId = (destination as? NamedItemHolder)?.label?.id
    // The sort column is pasted in from prefs as SQL text, not bound; id last breaks ties.
    val sql = "SELECT * FROM notes WHERE (title LIKE ? ESCAPE '\\' OR body LIKE ? ESCAPE '\\')" +
        (if (labelId != null) " AND id IN (SELECT noteId FROM label_refs WHERE labelId = ?)" else "") +
        " ORDER BY CASE state WHEN ? THEN 0 WHEN ? THEN 1 ELSE 2 END, " + prefs.sortColumn() + ", id"
    return RoomRawQuery(sql) {
        // Pre-increment numbers the parameters from 1 in SQL order, so without a label the two
        // states bind at 3 and 4.
        var index = 0
        it.bindText(++index, pattern)
        it.bindText(++index, pattern)
        if (labelId != null) it.bindLong(++index, labelId)
        it.bindText(++index, EntryState.ACTIVE.name)
        it.bindText(++index, EntryState.ARCHIVED.name)
    }
}
