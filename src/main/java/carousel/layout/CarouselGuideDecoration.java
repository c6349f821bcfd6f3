/*
 * Item decoration that draws one guide line per entry of its list over a RecyclerView whose layout
 * manager must be a CarouselLayoutManager. The result of I0() picks the axis of each line, and its
 * ends are taken from the layout manager through the ArrangementHelper in field q, depending on
 * that helper's mode.
 */
package carousel.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.graphics.ColorUtils;
import w0.Z_2;

public final class CarouselGuideDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final List emptyItems;

    /**
     * These defaults are overwritten in onDrawOver: the width from a dimension resource on every draw, the
     * color for each line.
     */
    public CarouselGuideDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        this.emptyItems = Collections.unmodifiableList(new ArrayList());
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        float start;
        int end;
        Z_2 layoutManager;
        int left;
        int bottom;
        Z_2 layoutManager2;
        int top;
        // getDimension returns the value already converted to pixels.
        float strokeWidth = recyclerView.getResources().getDimension(2131165424);
        Paint paint = this.paint;
        paint.setStrokeWidth(strokeWidth);
        for (GuideLine line : (List<GuideLine>) emptyItems) {
            // blendARGB with ratio 0 returns the first color unchanged, so each line is painted
            // magenta.
            paint.setColor(ColorUtils.blendARGB(Color.MAGENTA, Color.BLUE, 0.0f));
            // The layout manager is cast on every use; a RecyclerView with another layout manager
            // fails here with ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).I0()) {
                ArrangementHelper arrangementHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Vertical line at x = 0: mode 0 runs from 0 to o, any other mode from J() to o
                // minus G().
                switch (arrangementHelper.mode) {
                    case 0:
                        top = 0;
                        break;
                    default:
                        top = arrangementHelper.layoutManager.J();
                        break;
                }
                start = (float) top;
                ArrangementHelper arrangementHelper2 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                switch (arrangementHelper2.mode) {
                    case 0:
                        bottom = arrangementHelper2.layoutManager.o;
                        break;
                    default:
                        layoutManager2 = arrangementHelper2.layoutManager;
                        bottom = layoutManager2.o - layoutManager2.G();
                        break;
                }
                // Both x coordinates are 0, so the line sits on the canvas's left edge.
                canvas.drawLine(0.0f, start, 0.0f, (float) bottom, paint);
            } else {
                ArrangementHelper arrangementHelper3 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Horizontal line at y = 0: mode 0 runs from H() to n minus I(), any other mode
                // from 0 to n.
                switch (arrangementHelper3.mode) {
                    case 0:
                        left = arrangementHelper3.layoutManager.H();
                        break;
                    default:
                        left = 0;
                        break;
                }
                start = (float) left;
                ArrangementHelper arrangementHelper4 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                switch (arrangementHelper4.mode) {
                    case 0:
                        layoutManager = arrangementHelper4.layoutManager;
                        end = layoutManager.n - layoutManager.I();
                        break;
                    default:
                        end = arrangementHelper4.layoutManager.n;
                        break;
                }
                canvas.drawLine(start, 0.0f, (float) end, 0.0f, paint);
            }
        }
    }
}
