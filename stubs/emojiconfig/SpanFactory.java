// Stand-in for emoji2's EmojiCompat.SpanFactory, read by the EmojiProcessAddSpanCallback copy in app/util/MultiHolder.java.
package emojiconfig;

public class SpanFactory {
}
