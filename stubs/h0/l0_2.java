// Stand-in for fragment's package-private FragmentViewLifecycleOwner (its saved-state controller = g, performRestore = Y), read by kind 11 of the copy in app/notes/DispatchRunnable.java.
package h0;

import android.os.Bundle;

public class l0_2 {
    public final Controller g = new Controller();

    /** SavedStateRegistryController (performRestore = Y). */
    public static class Controller {
        /**
         * Ignores savedState, which performRestore restores into the registry.
         */
        public void Y(Bundle savedState) {
        }
    }
}
