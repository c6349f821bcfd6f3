package app.history

import app.notes.TextDocument

/** An edit of the text in [document]: [oldText] at [start] until [end] became [newText]. */
class TextChange(
    @JvmField val document: TextDocument,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val oldText: String,
    @JvmField val newText: String,
)
