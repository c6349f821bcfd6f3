/*
 * Pads the bottom of a RecyclerView to match the window insets. The bottom inset for the fixed
 * type mask is added to a base padding kept at construction, and the other three paddings are left
 * unchanged. Both kind values run the same code.
 */
package app.notes;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;


public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final RecyclerView recyclerView;
    /**
     * The base bottom padding; each inset dispatch adds to this stored value, not to the current
     * padding.
     */
    public final int paddingBottom;

    public InsetsPaddingListener(RecyclerView list, int paddingBottom, int kind) {
        super();
        this.kind = kind;
        recyclerView = list;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 0: {
                Insets systemInsets = insets.getInsets(527);
                // With an inset bottom of 48 and a base of 16, the bottom padding becomes 64;
                // applying the same insets again still gives 64.
                int bottom = systemInsets.bottom + paddingBottom;
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        bottom);
                // The insets are returned unconsumed so that other views can still apply them.
                return insets;
            }
            default: {
                Insets systemInsets = insets.getInsets(527);
                int bottom = systemInsets.bottom + paddingBottom;
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        bottom);
                return insets;
            }
        }
    }
}
