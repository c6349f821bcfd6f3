// Stand-in for the Runnable that HandlerContext posts, read by the copy in app/mainthread/CallbackRemover.java.
package concurrent;

public interface ScheduledTask extends Runnable {
}
