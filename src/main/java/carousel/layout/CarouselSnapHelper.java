/*
 * Subclass of G_2 whose overrides depend on variant, fixed by the constructor: the Context-only
 * one gives 1, the two-argument one gives 0.
 */
package carousel.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import w0.G_2;

public final class CarouselSnapHelper extends G_2 {
    public final int variant;

    public CarouselSnapHelper(Context context) {
        super(context);
        this.variant = 1;
    }

    @Override
    public int b(View view, int i) {
        // Variant 0 returns 0 from b and c and null from f; variant 1 defers these three to G_2.
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return super.b(view, i);
        }
    }

    @Override
    public int c(View view, int i) {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return super.c(view, i);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (this.variant) {
            case 1:
                // Example: densityDpi 320 gives 100 / 320 = 0.3125; the int is promoted to float
                // before dividing.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public PointF f(int i) {
        switch (this.variant) {
            case 0:
                return null;
            default:
                return super.f(i);
        }
    }

    public CarouselSnapHelper(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.variant = 0;
    }
}
