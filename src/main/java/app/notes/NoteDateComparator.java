package app.notes;

import java.util.Comparator;

import items.TextSource;
import kotlin.comparisons.ComparisonsKt;

// Orders checklist items by their position in the note.
public final class NoteDateComparator implements Comparator {

    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((TextSource)o).actualPos, ((TextSource)o2).actualPos);
    }
}
