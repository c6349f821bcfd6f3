package app.notes;

import java.util.Comparator;

import app.model.EntryRow;
import kotlin.jvm.functions.Function2;

//This is a wrapper for comparing objects via Comparator, but using function type object
public final class FunctionComparator implements Comparator {
    public final Function2 delegate;

    public FunctionComparator(final Function2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // The delegate's result must be a Number; intValue truncates any fractional part.
        EntryRow entryRow = NoteEditorState.ENTRY_ROW;
        return ((Number) this.delegate.invoke(o, o2)).intValue();
    }
}
