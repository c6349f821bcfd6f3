// Stand-in for lifecycle-process's ProcessLifecycleOwner private state (startedCounter = b, resumedCounter = c, pauseSent = d, stopSent = e, registry = g), read by kind 3 of the copy in app/notes/DispatchRunnable.java.
package androidx.lifecycle;

public class G_2 {
    public int b;
    public int c;
    public boolean d = true;
    public boolean e = true;
    /**
     * Null here; the library creates one.
     */
    public LifecycleRegistry g;
}
