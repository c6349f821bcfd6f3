// Stand-in for material's CarouselLayoutManager with its package-private members (isHorizontal = I0, isLayoutRtl = J0, orientationHelper = q), read by the copies in carousel/layout/ArrangementHelper.java and CarouselGuideDecoration.java (their import of com.google.android.material.carousel is a wildcard, so this same-package stand-in is the one they see).
package carousel.layout;

public abstract class CarouselLayoutManager extends w0.Z_2 {
    public ArrangementHelper q;

    public boolean I0() {
        return q == null || q.mode == 0;
    }

    /**
     * Ignores orientation, unlike material's isLayoutRtl, which also requires a horizontal
     * carousel.
     */
    public boolean J0() {
        return getLayoutDirection() == 1;
    }
}
