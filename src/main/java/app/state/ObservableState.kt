@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.state

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import app.flow.AbstractSharedFlow
import app.flow.ChannelFlow
import app.flow.FusibleFlow
import app.flow.NULL
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds one current value and wakes suspended collectors when it changes; a null value is kept as
 * NULL and mapped back on read.
 */
class ObservableState<T>(initialValue: T) : AbstractSharedFlow<SlotImpl>(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {
    private val _state: AtomicReference<Any?> = AtomicReference(initialValue)

    @JvmField
    var version: Int = 0

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() {
            val state = _state.get()
            return (if (state === NULL) null else state) as T
        }
        set(value) {
            // A null expect never fails, so this always stores the value.
            compareAndSet(null, value ?: NULL)
        }

    override suspend fun emit(value: T) {
        this.value = value
    }

    // A null expect accepts any current state.
    @Suppress("UNCHECKED_CAST")
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<SlotImpl?>?
        var newSequence: Int
        synchronized(this) {
            val oldState = _state.get()
            // Compares with equals, so an equal but distinct object counts as a match.
            if (expect != null && oldState != expect)
                return false
            // Setting an equal value changes nothing and wakes no one.
            if (oldState == update)
                return true
            _state.set(update)
            curSequence = this.version
            // Example: version 4 becomes 5. A second update sees 5, sets 7 and returns. This loop
            // then finds 7 instead of 5, rereads the slots, and finishes at 8.
            if (curSequence and 1 == 0) { // even sequence just means no update is running
                newSequence = curSequence + 1
            } else {
                // the running update sees the changed sequence and notifies the slots again
                this.version = curSequence + 2
                return true
            }
            this.version = newSequence
            // Slots are captured under the lock but notified outside it, so no continuation
            // resumes while the monitor is held.
            curSlots = this.slots
        }

        // This loop CASes slot values to notify subscribers, and helps others
        // perform their updates if newSequence is already obsolete
        while (true) {
            val slotsToNotify = curSlots
            if (slotsToNotify != null) {
                for (slot in slotsToNotify) {
                    if (slot == null)
                        continue
                    val slotState = slot.state
                    while (true) {
                        val oldStateRef = slotState.get() ?: break // slot is not in use
                        if (oldStateRef === pending) break // already pending
                        if (oldStateRef === none) {
                            // An idle collector is marked pending, so its next pass rereads the
                            // state instead of suspending.
                            if (slotState.compareAndSet(oldStateRef, pending)) break
                        } else if (slotState.compareAndSet(oldStateRef, none)) {
                            // a collector is suspended on this slot: wake it up
                            (oldStateRef as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                curSequence = this.version
                if (curSequence == newSequence) { // nothing changed, we are done
                    this.version = curSequence + 1 // make sequence even again
                    return true // done
                }
                // Reread slots if we missed update and retry
                curSlots = this.slots
                newSequence = curSequence
            }
            // Retry
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The slot is released in finally, including on cancellation or when the collector throws.
        var slot1 = allocateSlot()
        try {
            val ctx = currentCoroutineContext()
            val job = ctx[Job]
            // Null means nothing has been emitted yet, so the first state is always emitted.
            var oldState: Any? = null // previously emitted T!! | NULL

            while (true) {
                val curState = _state.get()

                // Checked on every pass because emit need not suspend, so cancellation would
                // otherwise go unseen.
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }

                // Equal consecutive states are skipped, so the collector sees only changes.
                if (oldState == null || oldState != curState) {
                    collector.emit((if (curState === NULL) null else curState) as T)
                    oldState = curState
                }
                val slotState = slot1.state
                // A pending update was taken: read the state again without suspending
                if (slotState.getAndSet(none)!! === pending) {
                    continue
                }
                // If the CAS fails, an update set pending after getAndSet, so resume at once
                // rather than miss it.
                suspendCancellableCoroutine<Unit> { cont ->
                    if (!slotState.compareAndSet(none, cont)) cont.resume(Unit)
                }
            }
        } finally {
            freeSlot(slot1)
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // these capacity and overflow combinations return this flow unchanged
        return if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND
        ) this
        else ChannelFlow(this, context, capacity, onBufferOverflow)
    }

    override fun createSlot() = SlotImpl()

    override fun createSlotArray(): Array<SlotImpl?> = arrayOfNulls(2)
}
