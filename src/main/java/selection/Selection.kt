package selection

/**
 * A checklist item removed from a note, kept to put it back: at [position], with its text [id]
 * (the name CaseDispatcher reads it by) and its [checked] state.
 */
class Selection(@JvmField val position: Int, @JvmField val id: String, @JvmField val checked: Boolean)
