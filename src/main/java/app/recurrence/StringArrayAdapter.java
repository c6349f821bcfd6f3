/*
 * ArrayAdapter whose behaviour depends on mode, fixed by the constructor used. The four-argument
 * constructor gives mode 1: item ids equal positions and are reported stable, with the default
 * filter. The Context constructors give mode 0: filtering goes to NoOpFilter, so typed text never
 * narrows the items, and ids and stability fall back to ArrayAdapter.
 */
package app.recurrence;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StringArrayAdapter extends ArrayAdapter {
    public int mode;

    public StringArrayAdapter(Context context, int i, int i2, Object[] objArr) {
        super(context, i, i2, objArr);
        this.mode = 1;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Filterable
    public Filter getFilter() {
        switch (this.mode) {
            case 0:
                return new NoOpFilter();
            default:
                return super.getFilter();
        }
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public long getItemId(int i) {
        switch (this.mode) {
            case 1:
                // Example: the item at position 3 has id 3, whatever its contents.
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public boolean hasStableIds() {
        switch (this.mode) {
            case 1:
                return true;
            default:
                return super.hasStableIds();
        }
    }

    public StringArrayAdapter(Context context) {
        this(context, new ArrayList());
        this.mode = 0;
    }

    public StringArrayAdapter(Context context, ArrayList arrayList) {
        super(context, 2131493017, arrayList);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(arrayList, "items");
    }
}
