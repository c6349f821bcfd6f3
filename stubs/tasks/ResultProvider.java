// Stand-in for the getResult() half of emoji2's package-private EmojiProcessor.EmojiProcessCallback, implemented by the merged class in app/util/MultiHolder.java.
package tasks;

public interface ResultProvider {
    Object getResult();
}
