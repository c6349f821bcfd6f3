// Stand-in for emoji2's TypefaceEmojiRasterizer (its private mCache = flags), read by the EmojiProcessAddSpanCallback copy in app/util/MultiHolder.java.
package emoji;

public class SpanSpec {
    public int flags;
}
