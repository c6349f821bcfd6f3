package app.notes;

import java.util.Comparator;

import rows.EntryRow;

//This is a wrapper for comparing objects via Comparator, but using function type object
public final class FunctionComparator implements Comparator {
    public final ComparisonFunction delegate;

    public FunctionComparator(final ComparisonFunction delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // The delegate's result must be a Number; intValue truncates any fractional part.
        EntryRow entryRow = NoteEditorState.ENTRY_ROW;
        return ((Number) this.delegate.h(o, o2)).intValue();
    }
}
