// Stand-in for emoji2's package-private FontRequestEmojiCompatConfig.FontRequestMetadataLoader (mContext = a, mLock = d, mCallback = h, retrieveFontInfo = d(), cleanUp = b), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package d0;

import android.content.Context;

public class t_2 {
    public Context a;
    public final Object d = new Object();
    public R1.F_2 h;
    public O.l_2 info;

    /**
     * Returns the info field, unlike emoji2's retrieveFontInfo, which queries the font provider.
     */
    public O.l_2 d() {
        return info;
    }

    public void b() {
        h = null;
    }
}
