package reminder

import com.fenrotra.recurpicker.Recurrence

/** What the reminder dialog shows: the reminder's [date] (date and time) and its [recurrence]. */
data class ReminderDate(@JvmField val date: Long, @JvmField val recurrence: Recurrence)
