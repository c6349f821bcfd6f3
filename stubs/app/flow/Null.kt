// Stand-in for kotlinx-coroutines' internal NULL marker, read by the copy in app/state/ObservableState.kt.
package app.flow

/**
 * Plain Any, not a Symbol.
 */
val NULL: Any = Any()
