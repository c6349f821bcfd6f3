// Stand-in for appcompat's package-private CascadingMenuPopup (mSubMenuHoverHandler = g, mShowingMenus = i), read by app/ui/binding/LayoutBinding.kt.
package o;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public Handler g;
    public final List<Object> i = new ArrayList<>();
}
