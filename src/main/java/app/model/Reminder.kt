@file:UseSerializers(DateSerializer::class, RecurrenceSerializer::class)

package app.model

import app.export.DateSerializer
import app.export.RecurrenceSerializer
import com.fenrotra.recurpicker.Recurrence
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import java.util.Date

/**
 * A note's reminder, stored in the note's row as the columns reminder_*: first at [start],
 * repeating by [recurrence], next due at [next] after [count] occurrences; [done] once none is left.
 */
@Serializable
data class Reminder(
    @JvmField val start: Date,
    @JvmField val recurrence: Recurrence,
    @JvmField val next: Date,
    @JvmField val count: Int,
    @JvmField val done: Boolean,
)
