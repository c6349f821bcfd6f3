// Stand-in for recyclerview's RecyclerView.LayoutManager (mWidth = n, mHeight = o, getPaddingBottom/Left/Right/Top = G/H/I/J), read by the copy in carousel/layout/CarouselGuideDecoration.java.
package w0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Z_2 extends RecyclerView.LayoutManager {
    /**
     * Stays zero unless assigned; RecyclerView sets real mWidth itself.
     */
    public int n;
    public int o;

    public int G() {
        return getPaddingBottom();
    }

    public int H() {
        return getPaddingLeft();
    }

    public int I() {
        return getPaddingRight();
    }

    public int J() {
        return getPaddingTop();
    }
}
