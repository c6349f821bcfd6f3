// Stand-in for kotlinx-coroutines' internal StateFlowSlot and its NONE/PENDING markers, read by the copy in app/state/ObservableState.kt.
package app.state

import java.util.concurrent.atomic.AtomicReference

class SlotImpl {
    @JvmField
    val state = AtomicReference<Any?>(null)
}

val none: Any = Any()

val pending: Any = Any()
