// Stand-in for kotlin's IntRange, read by the copy of CharsKt.checkRadix in app/text/edit/TextCompat.java.
package app.range;

public class TextRange extends TextRangeHolder {
    private final int first;
    private final int last;

    /**
     * The step argument is dropped.
     */
    public TextRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
