// Stand-in for navigation's NavDestination (parent = d, id holder = c with id = a, addInDefaultArgs = a(Bundle), companion leftover = g), read by kinds 8 and 9 of the copy in app/mainthread/CaseDispatcher.java.
package navigation;

import android.os.Bundle;

public class NavDestination {
    public static int g;
    public NavDestination d;
    public final Ids c = new Ids();

    /**
     * Returns args unchanged, adding none of the default arguments that NavDestination adds.
     */
    public Bundle a(Bundle args) {
        return args;
    }

    public static class Ids {
        public int a;
    }
}
