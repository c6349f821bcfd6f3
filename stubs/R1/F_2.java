// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (onLoaded = s0, onFailed = p0) and MetadataListReader.read (static y0), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package R1;

import java.nio.ByteBuffer;

public class F_2 {
    /**
     * Returns the buffer, not a parsed MetadataList.
     */
    public static Object y0(ByteBuffer buffer) {
        return buffer;
    }

    public void s0(E.j metadataRepo) {
    }

    public void p0(Throwable throwable) {
    }
}
