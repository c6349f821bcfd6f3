// Stand-in for lifecycle's Lifecycle.State constants, read by the SavedStateRegistryController copy (kind 3) in app/util/MultiHolder.java.
package androidx.lifecycle;

public final class o_2 {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;
}
