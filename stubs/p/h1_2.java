// Stand-in for appcompat's merged Toolbar listeners (Toolbar$1's this$0 = b, the MenuBuilder.Callback's onMenuModeChange = o), read by app/ui/binding/LayoutBinding.kt.
package p;

import androidx.appcompat.widget.Toolbar;

public class h1_2 {
    public Toolbar b;

    public void o(o.l_2 menu) {
    }
}
