// Stand-in for kotlinx-coroutines' Flow and FlowCollector, read by the copy in app/state/ObservableState.kt (its own package).
package app.state

typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
