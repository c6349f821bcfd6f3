// Stand-in for fragment's FragmentTransition (setViewVisibility = b), read by kind 9 of the copy in app/notes/DispatchRunnable.java.
package h0;

import android.view.View;

import java.util.List;

public final class d0_2 {
    public static void b(List<?> views, int visibility) {
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}
