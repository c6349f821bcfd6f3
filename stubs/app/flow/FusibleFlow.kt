// Stand-in for kotlinx-coroutines' internal FusibleFlow, read by the copy in app/state/ObservableState.kt.
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

interface FusibleFlow<T> : Flow<T> {
    /**
     * Parameters lack the library's defaults.
     */
    fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T>
}
