/*
 * Disposable handle whose dispose removes the given scheduled task from the owning dispatcher's
 * handler, so a post that has not run yet is dropped.
 */
package app.mainthread;

import concurrent.Disposable;
import concurrent.ScheduledTask;

public final class CallbackRemover implements Disposable {
    public final ScheduledTask callback;
    public final HandlerDispatcher owner;

    public CallbackRemover(HandlerDispatcher owner, ScheduledTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.callback);
    }
}
