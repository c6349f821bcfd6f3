package items

import app.sync.list.NoteListItem

/** A header row of a notes list, showing the string [titleRes]. */
data class HeaderItem(@JvmField val titleRes: Int, override val id: Long) : NoteListItem
