/*
 * Shows each recurrence preset as one text row and sends every row tap to an ActionClickListener
 * of kind 8, bound to the host dialog and the row's holder. The text is worked out on bind by the
 * formatter from the fixed start date, so each row describes its rule from that date.
 */
package app.recurrencelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.ActionClickListener
import app.util.MultiHolder
import com.fenrotra.notes.R
import com.fenrotra.recurpicker.Recurrence

/**
 * The rows of [host]'s list: the recurrences [items] as [formatter] describes them from [startDate],
 * a null item as "Custom...".
 */
class RecurrenceListAdapter(
    @JvmField val host: RecurrenceListDialog,
    @JvmField val items: ArrayList<Recurrence?>,
    private val formatter: MultiHolder,
    private val startDate: Long,
) : RecyclerView.Adapter<RecurrenceHolder>() {

    /**
     * The null "Custom..." entry counts as a row.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecurrenceHolder {
        // The listener is attached once per holder, not on each bind, and it gets the holder
        // rather than a position because holders are reused across positions.
        val holder = RecurrenceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recurrence, parent, false))
        // A preset becomes the reminder's recurrence, "Custom..." opens the custom picker.
        holder.itemView.setOnClickListener(ActionClickListener(host, 8, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecurrenceHolder, position: Int) {
        val context = holder.itemView.context
        val recurrence = items[position]
        (holder.itemView as TextView).text = if (recurrence == null) {
            context.getString(R.string.reminder_recurrence_custom)
        } else {
            formatter.describeRecurrence(context, recurrence, startDate)
        }
    }
}
