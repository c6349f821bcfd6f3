package app.recurrence

import com.fenrotra.recurpicker.Recurrence

/**
 * Implemented by what opens a [RecurrencePickerDialog]: its parent fragment, else its target
 * fragment, else its activity. Done hands it the recurrence picked.
 */
interface RecurrencePickerCallback {
    fun onRecurrenceSelected(recurrence: Recurrence)
}
