/*
 * The first getContentIfNotHandled call returns the value, and every later call returns null.
 */
package app.text.edit

/** A one-shot event's value: handed out once, whoever observes it first. */
class EventWrapper<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
