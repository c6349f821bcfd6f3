// Stand-in for emoji2's package-private UnprecomputeTextOnModificationSpannable, read by the EmojiProcessAddSpanCallback copy in app/util/MultiHolder.java.
package emoji;

import android.text.Spannable;

public class SpannableHolder {
    public final Spannable spannable;

    public SpannableHolder(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
