// Stand-in for appcompat's MenuBuilder.Callback (onMenuItemSelected = i, onMenuModeChange = o), read by app/ui/binding/LayoutBinding.kt.
package o;

import android.view.MenuItem;

public interface j {
    boolean i(l_2 menu, MenuItem item);

    void o(l_2 menu);
}
