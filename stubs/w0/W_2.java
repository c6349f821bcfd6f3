// Stand-in for recyclerview's RecyclerView.ItemDecoration (onDrawOver = f), read by the copy in carousel/layout/CarouselGuideDecoration.java.
package w0;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class W_2 extends RecyclerView.ItemDecoration {
    public void f(Canvas canvas, RecyclerView parent) {
    }
}
