// Stand-in for material's BottomSheetBehavior with its private inset fields (insetTop = x, insetBottom = w, gestureInsetBottom = n, the padding/margin flags p, q, r, t, u, v) and updatePeekHeight(false) (= Q), read by the insets-listener copy in app/util/MultiHolder.java (its import of com.google.android.material.bottomsheet is a wildcard, so this same-package stand-in is the one it sees).
package app.util;

import android.view.View;

public class BottomSheetBehavior extends com.google.android.material.bottomsheet.BottomSheetBehavior<View> {
    public int x;
    public int w;
    public int n;
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean t;
    public boolean u;
    public boolean v;

    /**
     * Does nothing here, unlike material's updatePeekHeight(false), which recomputes the peek
     * height.
     */
    public void Q() {
    }
}
