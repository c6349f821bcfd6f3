// Stand-in for kotlin's IntProgression (IntRange's supertype), imported by the copy of CharsKt.checkRadix in app/text/edit/TextCompat.java.
package app.range;

public class TextRangeHolder {
}
