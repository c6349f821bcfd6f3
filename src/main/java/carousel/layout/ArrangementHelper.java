/*
 * Pairs a CarouselLayoutManager with a mode that selects how offsets are computed; in the
 * two-argument constructor kind is derived from the mode, 0 when mode is 1 and 1 otherwise.
 */
package carousel.layout;

import com.google.android.material.carousel.*;

public final class ArrangementHelper {
    public final int kind;
    public int mode;
    public CarouselLayoutManager layoutManager;

    public ArrangementHelper(int i) {
        this.kind = i;
    }

    public final int getCarouselOffset() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Any mode other than 0 returns n only when J0() holds, else 0.
                if (carouselLayoutManager.J0()) {
                    return carouselLayoutManager.n;
                }
                return 0;
        }
    }

    public ArrangementHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        this(i == 1 ? 0 : 1);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }
}
