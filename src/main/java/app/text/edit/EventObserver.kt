/*
 * Takes an event's value at most once across observers; a value already taken, as on redelivery
 * after recreation, is ignored.
 */
package app.text.edit

import androidx.lifecycle.Observer

/** Observes one-shot events: [onEvent] gets each value not handled yet. [kind] is unused. */
class EventObserver<T>(@Suppress("UNUSED_PARAMETER") kind: Int, private val onEvent: (T) -> Unit) :
    Observer<EventWrapper<T>> {
    override fun onChanged(value: EventWrapper<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
