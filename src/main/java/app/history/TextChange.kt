/*
 * Records one text edit so the editor can undo and redo it. Both directions rewrite the document
 * through NoteEditorState.replaceText, from start over the span the other text fills.
 */
package app.history

import app.notes.NoteEditorState
import app.notes.TextDocument
import events.ItemChangeEvent

/** An edit of the text in [document]: [oldText] at [start] until [end] became [newText]. */
class TextChange(
    @JvmField val document: TextDocument,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val oldText: String,
    @JvmField val newText: String,
) : ItemChangeEvent {

    override fun redo(state: NoteEditorState) =
        state.replaceText(document, start, start + oldText.length, newText)

    override fun undo(state: NoteEditorState) =
        state.replaceText(document, start, start + newText.length, oldText)

    /** Typing on in the text this change wrote (in the same place) joins it. */
    override fun mergeWith(next: ItemChangeEvent): ItemChangeEvent? {
        if (next !is TextChange || next.document != document) return null
        // These are the offsets of next's range inside this change's new text. E.g. if this change
        // wrote "ab" at 10, typing "c" at 12 gives from 2 and to 2, so the merged text is "abc".
        // An edit before 10 or ending past 12 doesn't merge.
        val from = next.start - start
        val to = next.end - start
        if (from < 0 || to > newText.length) return null
        return TextChange(document, start, end, oldText, newText.replaceRange(from, to, next.newText))
    }
}
