// Stand-in for emoji2's package-private EmojiProcessor.EmojiProcessCallback (handleEmoji = addSpan), implemented by the merged class in app/util/MultiHolder.java.
package emoji;

public interface SpanAdder {
    boolean addSpan(CharSequence charSequence, int start, int end, SpanSpec rasterizer);
}
