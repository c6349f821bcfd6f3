// Stand-in for fragment's FragmentManager (primary navigation fragment = z, back-stack listeners = n, dispatchOptionsItemSelected = p, isLoggingEnabled = M), read by the copies in app/context/NavUtils.kt, app/notes/DispatchRunnable.java and app/ui/binding/LayoutBinding.kt.
package h0;

import java.util.ArrayList;

public class V_2 {
    public D_2 z;
    public final ArrayList<Object> n = new ArrayList<>();

    /**
     * Always false; the library consults Log.isLoggable.
     */
    public static boolean M(int level) {
        return false;
    }

    public boolean p() {
        return false;
    }
}
