// Stand-in for cardview's CardView (its package-private mShadowBounds = contentPadding and mContentPadding = shadowPadding, super.setPadding = applyPadding), read by the CardView$1 copy (kind 21) in app/util/MultiHolder.java.
package padding;

import android.graphics.Rect;

public class PaddingState {
    public final Rect contentPadding = new Rect();
    public final Rect shadowPadding = new Rect();
    public final Rect padding = new Rect();

    /**
     * Only records the values in padding; no view's padding changes.
     */
    public static void applyPadding(PaddingState card, int left, int top, int right, int bottom) {
        card.padding.set(left, top, right, bottom);
    }
}
