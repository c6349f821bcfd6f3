// Stand-in for savedstate's SavedStateRegistryOwner (getLifecycle = m, with getCurrentState = c), read by the SavedStateRegistryController copy (kind 3) in app/util/MultiHolder.java.
package androidx.lifecycle;

public abstract class t_2 {
    public abstract State m();

    public static class State {
        public Lifecycle.State c = Lifecycle.State.INITIALIZED;
    }
}
