// Stand-in for kotlinx-coroutines' DisposableHandle, read by the copy in app/mainthread/CallbackRemover.java.
package concurrent;

public interface Disposable extends kotlinx.coroutines.DisposableHandle {
}
