// Stand-in for emoji2's TypefaceEmojiSpan(rasterizer), read by the EmojiProcessAddSpanCallback copy in app/util/MultiHolder.java.
package emoji;

public class SpanWrapper {
    public final SpanSpec rasterizer;

    public SpanWrapper(SpanSpec rasterizer) {
        this.rasterizer = rasterizer;
    }
}
