// Stand-in for lifecycle's Lifecycle.Event constants, read by kind 3 of the copy in app/notes/DispatchRunnable.java.
package androidx.lifecycle;

public final class n_2 {
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
}
