/*
 * Undoable checklist edits, each applying itself and its inverse to NoteEditorState by position.
 */
package events

import app.notes.NoteEditorState
import selection.Selection

/** Checklist items taken out of the note; undoing puts them back where they were. */
class RemoveItemsChange(@JvmField val items: List<Selection>) : ItemChangeEvent {
    /**
     * Redo needs only the positions; undo hands the full selections to insertItems.
     */
    override fun redo(state: NoteEditorState) = state.removeItems(items.map { it.position })
    override fun undo(state: NoteEditorState) = state.insertItems(items)
}

/** An empty checklist item added at the end of the list, at [position]. */
class AddItemChange(@JvmField val position: Int) : ItemChangeEvent {
    /**
     * Redo always appends, so undo removes the same item only if position was the list's size
     * before the add.
     */
    override fun redo(state: NoteEditorState) = state.appendItem()
    override fun undo(state: NoteEditorState) = state.removeItems(listOf(position))
}

/** The checklist item at [position] checked ([checked] true) or unchecked. */
class CheckChange(@JvmField val position: Int, @JvmField val checked: Boolean) : ItemChangeEvent {
    override fun redo(state: NoteEditorState) = state.setChecked(position, checked)
    /**
     * Undo sets the opposite of checked, so it restores the old state only when the change flipped
     * the item.
     */
    override fun undo(state: NoteEditorState) = state.setChecked(position, !checked)
}

/** A checklist item dragged from [from] to [to]; the steps of one drag join into one move. */
class MoveItemChange(@JvmField val from: Int, @JvmField val to: Int) : ItemChangeEvent {
    override fun redo(state: NoteEditorState) = state.moveItem(from, to)
    override fun undo(state: NoteEditorState) = state.moveItem(to, from)

    /**
     * Example: 2 to 3 then 3 to 5 merges into 2 to 5, undone as 5 to 2; 2 to 3 then 4 to 5 doesn't
     * merge.
     */
    override fun mergeWith(next: ItemChangeEvent) =
        if (next is MoveItemChange && next.from == to) MoveItemChange(from, next.to) else null
}
