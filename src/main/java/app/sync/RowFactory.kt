/*
 * createRow asks matches for the title and for the body separately, each against the trimmed query
 * and capped at MAX_HIGHLIGHTS ranges, then builds the row from the note, those ranges and the
 * shortened body.
 */
package app.sync

import app.model.EntryRow
import app.model.NamedItem
import app.sync.list.EntryListItem
import app.text.edit.TextCompat

/** Builds the note rows of a list; with a search [query] set, the matches in a row's text are highlighted. */
class RowFactory {

    /**
     * Read on every createRow call, so rows built before a change keep their old highlights until
     * they are rebuilt.
     */
    var query: String = ""

    /** [showReminder] is the fourth flag SearchViewModel passes; no row shows it. */
    fun createRow(note: EntryRow, labels: List<NamedItem>, selected: Boolean, @Suppress("UNUSED_PARAMETER") showReminder: Boolean): EntryListItem {
        // The content is cut before its first match when that one is far from the start.
        val content = TextCompat.ellipsizeAroundHighlights(note.body, matches(note.body), CONTENT_START, CONTENT_START)
        return EntryListItem(note, labels, selected, HighlightedText(note.title, matches(note.title)), content)
    }

    @Suppress("UNCHECKED_CAST")
    private fun matches(text: String): MutableList<IntRange> = query.trim().let {
        if (it.isEmpty()) ArrayList() else TextCompat.findMatches(MAX_HIGHLIGHTS, text, it) as MutableList<IntRange>
    }

    companion object {
        const val MAX_HIGHLIGHTS = 10
        const val CONTENT_START = 20
    }
}
