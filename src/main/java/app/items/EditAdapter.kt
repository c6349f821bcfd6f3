/*
 * Shows the note editor's rows and binds them to NoteEditorState. The state pushes whole row lists
 * through submit, while a drag moves rows one step at a time through moveRow without a rebuild.
 * After a text row is bound, a pending focus request for its document is applied on the next frame
 * and then cleared in the state, so it lands only once.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.notes.FocusRequest
import app.recurrence.EditorActionHandler
import app.notes.FocusTarget
import app.notes.NoteEditorState
import app.util.KeyboardUtils
import com.fenrotra.notes.R
import items.AddItem
import items.ContentItem
import items.EditorItem
import items.TextSource
import items.TitleItem

/** The editor's rows: title, content or checklist items, and the add button. */
class EditAdapter(private val state: NoteEditorState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on each submit or move, never changed in place, so a list handed in by submit is
     * not modified.
     */
    var items: List<EditorItem> = emptyList()
        private set

    /** Where the caret goes when its row is shown; null once it is there. */
    private val focusRequest: FocusRequest? get() = state.focusRequest.value

    /**
     * Shared by every item holder, whose drag handle starts drags through it.
     */
    private val dragCallback = EditDragCallback(state, this)

    init {
        // Row ids come from the items' own ids, so after notifyDataSetChanged rows are matched by
        // id instead of all being treated as new.
        setHasStableIds(true)
    }

    fun attach(list: RecyclerView) = dragCallback.itemTouchHelper.attachToRecyclerView(list)

    fun submit(items: List<EditorItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** A row dragged from [from] to [to]. */
    fun moveRow(from: Int, to: Int) {
        // Mirrors the drag step in the rows. E.g. moving from 2 to 4 takes the row at 2 out and
        // puts it back at 4, and the rows that were at 3 and 4 shift up.
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is TitleItem -> R.layout.item_edit_title
        is ContentItem -> R.layout.item_edit_content
        is TextSource -> R.layout.item_edit_item
        is AddItem -> R.layout.item_edit_add
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_edit_item -> ItemHolder(view, state, dragCallback)
            // The add button needs no binding; its holder only wires the click.
            R.layout.item_edit_add -> object : RecyclerView.ViewHolder(view) {}.also {
                view.findViewById<View>(R.id.add_item_button).setOnClickListener { state.addItem() }
            }
            // "Next" on the title of a checklist may add an item (EditorActionHandler's default kind).
            R.layout.item_edit_title -> TextHolder(view, view as EditText, state).also {
                it.textView.setOnEditorActionListener(EditorActionHandler(EDITOR_NEXT, state))
            }
            else -> TextHolder(view, view as EditText, state)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TitleItem -> (holder as TextHolder).bindText(FocusTarget.TITLE, item.content, item.editable)
            is ContentItem -> (holder as TextHolder).bindText(FocusTarget.BODY, item.content, item.editable)
            is TextSource -> (holder as ItemHolder).bind(item)
            is AddItem -> {}
        }
        // The caret goes in once the list is laid out (setting the text moves it).
        if (holder is TextHolder && focusRequest?.target == holder.document) holder.itemView.post { applyFocus(holder) }
    }

    /** Puts the caret in [holder]'s field if the focus request is for it. */
    fun applyFocus(holder: TextHolder) {
        // Checked again because the request may have changed between the post in onBindViewHolder
        // and now.
        val request = focusRequest ?: return
        if (request.target != holder.document) return
        val field = holder.textView
        field.requestFocus()
        // The offset is clamped to the text. E.g. an offset of 10 in a field of 4 characters puts
        // the caret at 4.
        field.setSelection(request.offset.coerceIn(0, field.length()))
        if (request.keyboard) KeyboardUtils.showKeyboard(field)
        // Cleared so that later binds of this row don't move the caret again.
        state.setFocusRequest(null)
    }

    private companion object {
        /** EditorActionHandler's kind for the editor (0 and 1 are the recurrence picker's). */
        const val EDITOR_NEXT = 2
    }
}
