// Stand-in for material's CarouselLayoutManager with its private refreshKeylineState() (= t0), read by kind 2 of the copy in app/notes/DispatchRunnable.java (its import of com.google.android.material.carousel is a wildcard, so this same-package stand-in is the one it sees).
package app.notes;

public class CarouselLayoutManager extends com.google.android.material.carousel.CarouselLayoutManager {
    public void t0() {
        requestLayout();
    }
}
