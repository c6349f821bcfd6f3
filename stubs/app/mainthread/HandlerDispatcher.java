// Stand-in for kotlinx-coroutines-android's internal HandlerContext (its private handler), read by the copies in app/mainthread/CallbackRemover.java and CaseDispatcher.java (kind 0).
package app.mainthread;

import android.os.Handler;

public class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
