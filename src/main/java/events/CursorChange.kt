/*
 * Records a caret move as an undoable change, keeping both positions and handing one to setCursor;
 * either side may be null.
 */
package events

import app.notes.NoteEditorState
import app.notes.TextReader

/** The caret leaves [before] and goes to [after]; undoing it goes back to [before]. */
class CursorChange(@JvmField val before: TextReader?, @JvmField val after: TextReader?) : ItemChangeEvent {

    /** The call ActionClickListener makes: [defaults] is Kotlin's default-argument mask, the omitted side is null. */
    constructor(before: TextReader?, after: TextReader?, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(before, after)

    override fun redo(state: NoteEditorState) = state.setCursor(after)
    override fun undo(state: NoteEditorState) = state.setCursor(before)
}
