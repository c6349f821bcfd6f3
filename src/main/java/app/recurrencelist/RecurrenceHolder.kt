package app.recurrencelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the preset recurrences' list (RecurrenceListAdapter). */
class RecurrenceHolder(view: View) : RecyclerView.ViewHolder(view)
