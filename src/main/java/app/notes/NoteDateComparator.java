package app.notes;

import java.util.Comparator;

import items.TextSource;
import kotlin.comparisons.ComparisonsKt;

// Orders text items by their date.
public final class NoteDateComparator implements Comparator {

    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((TextSource)o).date, ((TextSource)o2).date);
    }
}
