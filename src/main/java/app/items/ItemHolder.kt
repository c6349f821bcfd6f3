/*
 * Binds the editor rows' text fields to NoteEditorState and reports their edits back as ranges of
 * replaced text. A text watcher captures the old text before each change and the new text after
 * it. Binding writes the model's text with reporting muted, so only typing becomes a change. Item
 * rows add the check box, drag handle, delete button and the keyboard's next action.
 */
package app.items

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.notes.ActionClickListener
import app.notes.FocusTarget
import app.notes.NoteEditorState
import app.notes.TextDocument
import app.notes.TextSourceReader
import app.notes.TouchListener
import com.fenrotra.notes.R
import items.TextSource
import model.Content

/**
 * A row of the editor with a text field: the title, the content, or a checklist item
 * ([ItemHolder]). Edits of the field go to the editor state as text changes; a field of a note in
 * the trash refuses them.
 */
open class TextHolder(view: View, @JvmField val textView: EditText, protected val state: NoteEditorState) :
    RecyclerView.ViewHolder(view) {

    /** What the field holds, for the text changes and the focus requests. */
    var document: TextDocument = FocusTarget.TITLE
    /**
     * True while bindText writes the text, so the watcher doesn't report that write as an edit.
     */
    private var muted = false

    init {
        textView.addTextChangedListener(object : TextWatcher {
            private var oldText = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Keeps the text about to be replaced, for onTextChanged.
                oldText = s.substring(start, start + count)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The old range runs from start until start + before. E.g. typing "x" at 5 gives
                // start 5, end 5, old "" and new "x". Pasting "abc" over the 2 characters at 0
                // gives end 2 and new "abc".
                if (!muted) state.onTextChanged(document, start, start + before, oldText, s.substring(start, start + count))
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // A field that can't take focus still gets clicks, and for a note in the trash they show
        // the refusal.
        textView.setOnClickListener { if (!state.isEditable) state.refuseEdit() }
    }

    fun bindText(document: TextDocument, content: Content, editable: Boolean) {
        this.document = document
        // Non-editable fields can't take focus, so the keyboard never opens on them.
        textView.isFocusable = editable
        textView.isFocusableInTouchMode = editable
        // Only differing text is written, which keeps the caret in place when the same text is
        // bound again.
        if (textView.text.toString() != content.text.toString()) {
            muted = true
            textView.setText(content.text.toString())
            muted = false
        }
    }
}

/** A checklist item: drag handle, check box, text and delete button. */
class ItemHolder(view: View, state: NoteEditorState, dragCallback: EditDragCallback) :
    TextHolder(view, view.findViewById(R.id.item_text), state) {

    @JvmField
    val checkBox: CheckBox = view.findViewById(R.id.item_check)

    @JvmField
    val dragHandle: ImageView = view.findViewById(R.id.item_drag)

    @JvmField
    val deleteButton: View = view.findViewById(R.id.item_delete)

    init {
        dragHandle.setOnTouchListener(TouchListener(dragCallback, 1, this))
        deleteButton.setOnClickListener(ActionClickListener(this, 2, state))
        // Only "next" is handled. The document is the TextSourceReader that bind set, so its
        // position is the item's checklist position, not its row.
        textView.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_NEXT && state.onItemNext((document as TextSourceReader).position)
        }
    }

    fun bind(item: TextSource) {
        bindText(TextSourceReader(item.actualPos), item.content, item.editable)
        // The old listener is removed first; otherwise setting isChecked would report a check to
        // the item this holder showed before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checked
        checkBox.isEnabled = item.editable
        // The listener captures this item's checklist position as it was bound.
        checkBox.setOnCheckedChangeListener { _, checked -> state.onItemChecked(item.actualPos, checked) }
        // Invisible rather than gone, so a read-only row keeps the same layout as an editable one.
        val visibility = if (item.editable) View.VISIBLE else View.INVISIBLE
        dragHandle.visibility = visibility
        deleteButton.visibility = visibility
    }
}
