// Stand-in for the Runnable that kotlinx-coroutines-android's HandlerContext posts, read by kind 0 of the copy in app/mainthread/CaseDispatcher.java.
package posting;

public interface PostedTask extends Runnable {
}
