// Stand-in for lifecycle's SavedStateHandleSupport (createSavedStateHandle(extras) = b), read by case 26 of the copy in app/notes/ProjectionFunction.java.
package androidx.lifecycle;

public final class O_2 {
    public static SavedStateHandle b(m0.b_2 extras) {
        return new SavedStateHandle();
    }
}
