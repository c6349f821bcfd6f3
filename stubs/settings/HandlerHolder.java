// Stand-in for preference's PreferenceGroupAdapter (its private mHandler and mSyncRunnable), read by the expand-button click-listener copy in app/util/MultiHolder.java.
package settings;

import android.os.Handler;

public class HandlerHolder {
    public Handler handler;
    public tasks.DeferredRunnable syncRunnable;
}
