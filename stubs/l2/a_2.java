// Stand-in for navigation's Navigation (findNavController(View) = o), read by the copy of findNavController() in app/context/NavUtils.kt.
package l2;

import android.view.View;

public final class a_2 {
    public static p0.B_2 o(View view) {
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
