package app.model

import com.fenrotra.recurpicker.Recurrence
import java.util.Date

/**
 * A note's reminder, stored in the note's row as the columns reminder_*: first at [start],
 * repeating by [recurrence], next due at [next] after [count] occurrences; [done] once none is left.
 */
data class Reminder(
    @JvmField val start: Date,
    @JvmField val recurrence: Recurrence,
    @JvmField val next: Date,
    @JvmField val count: Int,
    @JvmField val done: Boolean,
)
