/*
 * Adapts ItemTouchHelper to the editor: only checklist rows move, only vertically, and only onto
 * other checklist rows. The start and end of a drag bracket its moves in the state's history, and
 * each step updates the state's item order before the adapter's rows.
 */
package app.items

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.notes.NoteEditorState
import items.TextSource

/**
 * Drags checklist items up and down by their handle (TouchListener starts the drag); each step
 * moves the item in [editorState] and in [adapter], and one drag is one undoable move.
 */
class EditDragCallback(@JvmField val editorState: NoteEditorState, private val adapter: EditAdapter) :
    ItemTouchHelper.Callback() {

    @JvmField
    val itemTouchHelper = ItemTouchHelper(this)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (viewHolder is ItemHolder) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) else 0

    /**
     * Drags start only from the handle, never from a long press on the row.
     */
    override fun isLongPressDragEnabled() = false

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        target is ItemHolder

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // These are row positions, which differ from checklist positions: the title row comes
        // first, and checked items may be listed last. E.g. the first item is at row 1 with
        // actualPos 0.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A NO_POSITION or a row that isn't an item ends the step with false, and nothing moves.
        val fromItem = adapter.items.getOrNull(from) as? TextSource ?: return false
        val toItem = adapter.items.getOrNull(to) as? TextSource ?: return false
        editorState.dragItem(fromItem.actualPos, toItem.actualPos)
        adapter.moveRow(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Entering the drag state opens one history batch that takes in all the steps.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) editorState.startDrag()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs when the row is let go: it closes the batch and republishes the rows.
        editorState.endDrag()
    }
}
