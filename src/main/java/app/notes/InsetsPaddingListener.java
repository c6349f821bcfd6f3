package app.notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

import app.format.SyncFormatter;

/**
 * Both kinds set the bottom padding to the inset bottom plus a fixed extra, keep the other three
 * sides, and return the insets unchanged.
 */
public final class InsetsPaddingListener implements S.p_2 {
    public final int kind;
    public final RecyclerView recyclerView;
    public final int paddingBottom;

    public InsetsPaddingListener(RecyclerView list, int paddingBottom, int kind) {
        super();
        this.kind = kind;
        recyclerView = list;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final S.u0_2 f(View view, S.u0_2 insets) {
        switch (kind) {
            case 0: {
                J.c_2 systemInsets = insets.a.f(527);
                // The extra comes from the constructor, not the current padding, so repeated calls
                // don't add up. An inset of 48 plus 16 gives 64.
                int bottom = systemInsets.d + paddingBottom;
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        bottom);
                return insets;
            }
            default: {
                // Reading the field makes sure SyncFormatter is initialized.
                NumberFormat format = SyncFormatter.numberFormat;
                J.c_2 systemInsets = insets.a.f(527);
                int bottom = systemInsets.d + paddingBottom;
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                        bottom);
                return insets;
            }
        }
    }
}
