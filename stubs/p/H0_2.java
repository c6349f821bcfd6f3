// Stand-in for appcompat's MenuItemHoverListener (onItemHoverExit = d, onItemHoverEnter = e), read by app/ui/binding/LayoutBinding.kt.
package p;

import android.view.MenuItem;

public interface H0_2 {
    void d(o.l_2 menu, MenuItem item);

    void e(o.l_2 menu, o.n_2 item);
}
