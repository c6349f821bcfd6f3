// Stand-in for lifecycle's LifecycleRegistry (handleLifecycleEvent = d), read by kind 3 of the copy in app/notes/DispatchRunnable.java.
package androidx.lifecycle;

public class v_2 extends LifecycleRegistry {
    public v_2(LifecycleOwner owner) {
        super(owner);
    }

    public void d(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
