/*
 * A Function1 that answers, as a boxed Boolean, whether its argument is a TextSource; null gives
 * false. The kind chosen at construction does not change the result, because every branch runs the
 * same instanceof test.
 */
package app.notes;

import items.TextSource;
import kotlin.jvm.functions.Function1;

// Each instance tests whether a value is a TextSource.
public final class NoteTypeMatcher implements Function1 {
    /**
     * The five shared instances differ only in kind, so any of them can be used wherever this test
     * is needed.
     */
    public static final NoteTypeMatcher MATCHER_0 = new NoteTypeMatcher(0);
    public static final NoteTypeMatcher MATCHER_1 = new NoteTypeMatcher(1);
    public static final NoteTypeMatcher MATCHER_2 = new NoteTypeMatcher(2);
    public static final NoteTypeMatcher MATCHER_3 = new NoteTypeMatcher(3);
    public static final NoteTypeMatcher MATCHER_4 = new NoteTypeMatcher(4);
    public final int kind;

    public NoteTypeMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0:
                return value instanceof TextSource;
            case 1:
                return value instanceof TextSource;
            case 2:
                return value instanceof TextSource;
            case 3:
                return value instanceof TextSource;
            default:
                return value instanceof TextSource;
        }
    }
}
