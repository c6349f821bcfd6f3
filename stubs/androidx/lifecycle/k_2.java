// Stand-in for lifecycle's LegacySavedStateHandleController.OnRecreation, the class the SavedStateRegistry copy (kind 2) in app/util/MultiHolder.java registers for recreation.
package androidx.lifecycle;

/**
 * Lacks the library's AutoRecreated interface.
 */
public final class k_2 {
    public k_2() {
    }
}
