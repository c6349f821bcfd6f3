// Stand-in for core's package-private ActivityRecreator statics (mainHandler = g, requestRelaunchActivityMethod = f, performStopActivity3/2ParamsMethod = e/d, tokenField = c, mainThreadField = b), read by kind 1 of the copy in app/notes/DispatchRunnable.java.
package G;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    /**
     * Null here; ActivityRecreator finds these by reflection when loaded.
     */
    public static Method f;
    public static Method e;
    public static Method d;
    public static Field c;
    public static Field b;
}
