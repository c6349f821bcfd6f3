/*
 * A data class, so rows with the same note, labels, flag and highlights are equal; its list id is
 * the note's own id.
 */
package app.sync.list

import app.model.EntryRow
import app.model.NamedItem
import app.sync.HighlightedText

/**
 * A note's row: its [title] and [content] with the search matches highlighted, its [labels], and
 * whether it is [selected].
 */
data class EntryListItem(
    @JvmField val entry: EntryRow,
    @JvmField val labels: List<NamedItem>,
    @JvmField val selected: Boolean,
    @JvmField val title: HighlightedText,
    @JvmField val content: HighlightedText,
) : NoteListItem {
    override val id get() = entry.id
}
