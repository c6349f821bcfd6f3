// Stand-in for core's ActivityRecreator.LifecycleCheckCallbacks, read by kind 1 of the copy in app/notes/DispatchRunnable.java.
package G;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Empty callbacks here; core's tracks its activity's start and destruction.
 */
public final class e_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreated(Activity a, Bundle state) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityResumed(Activity a) {
    }

    public void onActivityPaused(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }

    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    public void onActivityDestroyed(Activity a) {
    }
}
