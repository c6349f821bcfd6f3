// Stand-in for material's ViewUtils.isLayoutRtl (= isRtl), read by the BottomSheetBehavior insets-listener copy in app/util/MultiHolder.java.
package app.ui.binding;

import android.view.View;

public final class RtlUtils {
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
