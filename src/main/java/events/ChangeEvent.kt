/*
 * Defines the undo and redo contract of the note editor: each change applies itself to
 * NoteEditorState and reverses itself. A batch of [A, B] redoes A then B and undoes B then A.
 */
package events

import app.notes.NoteEditorState

/** A change of the note in the editor that the undo history records: [redo] makes it, [undo] takes it back. */
interface ChangeEvent {
    fun redo(state: NoteEditorState)
    fun undo(state: NoteEditorState)
}

/** A change of the note's items or text; only these go into a batch (UndoHistory). */
interface ItemChangeEvent : ChangeEvent {
    /** This change and the [next] one as one change, or null when they don't join. */
    fun mergeWith(next: ItemChangeEvent): ItemChangeEvent? = null
}

/** Several changes undone and redone as one: undone in the reverse order. */
class BatchChangeEvent(@JvmField val events: List<ChangeEvent>) : ItemChangeEvent {
    override fun redo(state: NoteEditorState) = events.forEach { it.redo(state) }
    override fun undo(state: NoteEditorState) = events.asReversed().forEach { it.undo(state) }
}
