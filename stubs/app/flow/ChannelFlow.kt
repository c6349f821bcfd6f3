// Stand-in for kotlinx-coroutines' internal ChannelFlowOperatorImpl (a flow fused with a context and buffer), read by the copy in app/state/ObservableState.kt.
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * Collects directly, ignoring context and buffer.
 */
class ChannelFlow<T>(
    private val flow: Flow<T>,
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow,
) : Flow<T> by flow
