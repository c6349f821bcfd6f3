// Stand-in for kotlinx-coroutines' Job (isActive, getCancellationException), read by the copy in app/state/ObservableState.kt.
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {
    val isActive: Boolean

    fun getCancellationException(): CancellationException

    companion object Key : CoroutineContext.Key<Job>
}
