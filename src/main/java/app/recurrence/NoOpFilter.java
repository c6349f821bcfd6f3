/*
 * Filter with no effect: performFiltering returns null results and publishResults does nothing, so
 * publishing never changes an adapter.
 */
package app.recurrence;

import android.widget.Filter;

public final class NoOpFilter extends Filter {
    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        return null;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
    }
}
