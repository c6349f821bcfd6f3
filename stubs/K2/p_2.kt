// Stand-in for kotlinx-coroutines' private StateFlowImpl (collect = n, value = f, updateState = h), read by the table-version role of app/ui/binding/LayoutBinding.kt.
package K2

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

class p_2(private var state: Any?) {
    /**
     * Suspends until cancelled and emits nothing, unlike StateFlow.collect.
     */
    suspend fun n(collector: FlowCollector<*>): Nothing = awaitCancellation()

    fun f(): Any? = state

    @Synchronized
    fun h(expect: Any?, update: Any?): Boolean {
        if (state != expect) return false
        state = update
        return true
    }
}
