// Stand-in for core's ViewCompat.requestApplyInsets, read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package app.view;

import android.view.ViewGroup;

public final class ViewGroupCompat {
    public static void requestApplyInsets(ViewGroup viewGroup) {
        androidx.core.view.ViewCompat.requestApplyInsets(viewGroup);
    }
}
