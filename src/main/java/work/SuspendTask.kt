/*
 * A single-method interface that takes a resumed value and a continuation and returns the step's
 * result.
 */
package work

import kotlin.coroutines.Continuation

/** A suspending step, as compiled: [run] re-enters it with its continuation (LabelEditContinuation). */
fun interface SuspendTask {
    fun run(value: Any?, continuation: Continuation<*>): Any?
}
