// Stand-in for core's TraceCompat reflection field (b), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package N;

import java.lang.reflect.Method;

public final class j {
    public static Method b;
}
