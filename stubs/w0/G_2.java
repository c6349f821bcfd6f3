// Stand-in for recyclerview's LinearSmoothScroller (calculateDxToMakeVisible = b, calculateDyToMakeVisible = c, calculateSpeedPerPixel = d, computeScrollVectorForPosition = f), read by the copy in carousel/layout/CarouselSnapHelper.java.
package w0;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class G_2 extends LinearSmoothScroller {
    public G_2(Context context) {
        super(context);
    }

    public int b(View view, int snapPreference) {
        return calculateDxToMakeVisible(view, snapPreference);
    }

    public int c(View view, int snapPreference) {
        return calculateDyToMakeVisible(view, snapPreference);
    }

    public float d(DisplayMetrics displayMetrics) {
        return calculateSpeedPerPixel(displayMetrics);
    }

    public PointF f(int targetPosition) {
        return computeScrollVectorForPosition(targetPosition);
    }
}
