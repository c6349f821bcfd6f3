// Stand-in for kotlinx-coroutines' MutableStateFlow (only emit), read by the copy in app/state/ObservableState.kt.
package app.state

import kotlinx.coroutines.flow.Flow

/**
 * Declares only emit, unlike kotlinx-coroutines' MutableStateFlow, which also has value and
 * compareAndSet.
 */
interface MutableStateFlow<T> : Flow<T> {
    suspend fun emit(value: T)
}
