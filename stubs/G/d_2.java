// Stand-in for core's ActivityRecreator posted Runnables (kind 0: record the token, kind 1: unregister the callbacks), read by kind 1 of the copy in app/notes/DispatchRunnable.java.
package G;

import android.app.Application;

public final class d_2 implements Runnable {
    public final Application application;
    public final e_2 callbacks;
    public final int kind;
    public final Object token;

    public d_2(e_2 callbacks, int kind, Object token) {
        this(null, callbacks, kind, token);
    }

    public d_2(Application application, e_2 callbacks, int kind, Object token) {
        this.application = application;
        this.callbacks = callbacks;
        this.kind = kind;
        this.token = token;
    }

    /**
     * Kind 0 does nothing here; ActivityRecreator's stores the token in its callbacks.
     */
    public void run() {
        if (kind == 1 && application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
