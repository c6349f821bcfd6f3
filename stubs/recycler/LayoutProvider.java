// Stand-in for recyclerview's package-private ViewBoundsCheck.Callback as the LayoutManager's horizontal (type 0) and vertical callbacks, read by the ViewBoundsCheck copy (kind 28) in app/util/MultiHolder.java.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutProvider {
    public int type;
    public RecyclerView.LayoutManager layoutManager;

    public abstract int getParentStart();

    public abstract int getParentEnd();

    public abstract int getChildStart(View view);

    public abstract int getChildEnd(View view);
}
