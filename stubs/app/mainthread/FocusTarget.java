// Stand-in for kotlinx-coroutines-android's internal HandlerContext(handler, invokeImmediately), read by the copy in app/mainthread/MainHandlers.kt.
package app.mainthread;

import android.os.Handler;

/**
 * Not a CoroutineDispatcher; only holds its arguments.
 */
public final class FocusTarget extends HandlerDispatcher {
    public final boolean invokeImmediately;

    public FocusTarget(Handler handler, boolean invokeImmediately) {
        super(handler);
        this.invokeImmediately = invokeImmediately;
    }
}
