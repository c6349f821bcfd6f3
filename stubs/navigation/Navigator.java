// Stand-in for navigation's Navigator (navigate = c, getState = b), read by kind 9 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

import android.os.Bundle;

import androidx.navigation.NavOptions;

public class Navigator {
    private final State state = new State();

    public NavDestination c(NavDestination destination, Bundle args, NavOptions navOptions) {
        return destination;
    }

    public State b() {
        return state;
    }

    /** NavigatorState (createBackStackEntry = b). */
    public static class State {
        /**
         * Ignores args, so the entry's arguments stay empty, unlike createBackStackEntry.
         */
        public NavBackStackEntry b(NavDestination destination, Bundle args) {
            NavBackStackEntry entry = new NavBackStackEntry();
            entry.c = destination;
            return entry;
        }
    }
}
