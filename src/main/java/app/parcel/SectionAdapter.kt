/*
 * Binds a mixed list of headers and notes into a RecyclerView and diffs updates first by item id,
 * then by equality. The view type is the layout resource itself, so onCreateViewHolder inflates
 * whatever id getItemViewType returned and needs no holder subclass. Note rows are filled again on
 * every bind: the highlighted title and content, the labels line, the pin icon, the checked state,
 * and click listeners that pass the bound item to the callback.
 */
package app.parcel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sync.HighlightedText
import app.sync.list.EntryListItem
import app.sync.list.NoteListItem
import app.sync.model.PinState
import app.text.edit.TextCompat
import com.fenrotra.notes.R
import com.google.android.material.card.MaterialCardView
import items.HeaderItem

/** The rows of a notes list: notes (tap and long tap go to [callback]) under their headers. */
class SectionAdapter(private val callback: Callback) :
    ListAdapter<NoteListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<NoteListItem>() {
        /**
         * The same id means the same row, so a changed note is updated in place instead of being
         * removed and added again.
         */
        override fun areItemsTheSame(oldItem: NoteListItem, newItem: NoteListItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NoteListItem, newItem: NoteListItem) = oldItem == newItem
    }) {

    interface Callback {
        fun onNoteClicked(item: EntryListItem)
        fun onNoteLongClicked(item: EntryListItem)
    }

    // Anything that is not a header gets the note layout.
    override fun getItemViewType(position: Int) = if (getItem(position) is HeaderItem) R.layout.item_header else R.layout.item_note

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    // An item that is neither a header nor an entry item is inflated as a note but left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is HeaderItem -> (view as TextView).setText(item.titleRes)
            is EntryListItem -> {
                val card = view as MaterialCardView
                card.isChecked = item.selected
                show(view.findViewById(R.id.title_txv), item.title)
                show(view.findViewById(R.id.content_txv), item.content)
                val labels = view.findViewById<TextView>(R.id.labels_txv)
                labels.text = item.labels.joinToString(", ") { it.name }
                // A note without labels hides the line instead of leaving an empty gap.
                labels.visibility = if (item.labels.isEmpty()) View.GONE else View.VISIBLE
                view.findViewById<View>(R.id.pinned_imv).visibility =
                    if (item.entry.pinState == PinState.PINNED) View.VISIBLE else View.GONE
                // Listeners are set again on every bind, so they carry the item now at this
                // position and not one from an earlier bind.
                card.setOnClickListener { callback.onNoteClicked(item) }
                card.setOnLongClickListener {
                    callback.onNoteLongClicked(item)
                    true
                }
            }
        }
    }

    private fun show(view: TextView, text: HighlightedText) {
        val context = view.context
        view.text = TextCompat.buildHighlightedText(text, context.getColor(R.color.highlight_background),
            context.getColor(R.color.highlight_text))
        // Text that is blank, including text made only of whitespace, hides the view, so a note
        // with no title shows only its content.
        view.visibility = if (text.text.isBlank()) View.GONE else View.VISIBLE
    }
}
