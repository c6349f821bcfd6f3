// Stand-in for room-runtime's RoomDatabase (getInvalidationTracker = d, isOpen = g, inTransaction = h, internal useConnection = i, coroutineScope = a), read by the copies in app/migration/*.
package x0

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

abstract class v_2 {
    lateinit var a: CoroutineScope

    abstract fun d(): Tracker

    abstract fun g(): Boolean

    abstract fun h(): Boolean

    abstract suspend fun <R> i(isReadOnly: Boolean, block: suspend (z_2) -> R): R

    /** InvalidationTracker: its database, implementation and refresh callback. */
    class Tracker(@JvmField val a: v_2, @JvmField val b: Implementation, @JvmField val f: Any?)

    /** TriggerBasedInvalidationTracker: syncTriggers = e, pendingRefresh = j. */
    class Implementation(@JvmField val a: v_2) {
        @JvmField
        val j = AtomicBoolean(false)

        fun e() {}
    }
}
