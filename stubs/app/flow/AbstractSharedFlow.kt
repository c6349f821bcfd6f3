// Stand-in for kotlinx-coroutines' internal AbstractSharedFlow (its slot array), read by the copy in app/state/ObservableState.kt.
package app.flow

abstract class AbstractSharedFlow<S : Any> {
    protected var slots: Array<S?>? = null

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    protected fun allocateSlot(): S = synchronized(this) {
        var array = slots ?: createSlotArray()
        var index = array.indexOf(null)
        if (index < 0) {
            index = array.size
            array = array.copyOf(array.size * 2)
        }
        createSlot().also { array[index] = it; slots = array }
    }

    protected fun freeSlot(slot: S) {
        synchronized(this) {
            val array = slots ?: return
            val index = array.indexOf(slot)
            // Freeing nulls the entry; the library keeps the slot for reuse.
            if (index >= 0) array[index] = null
        }
    }
}
