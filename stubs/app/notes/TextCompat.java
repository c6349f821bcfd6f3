// Stand-in for core's package-private TypefaceCompatBaseImpl (createFromFontInfo(context, null, fonts, style) = n), read by kind 7 of the copy in app/notes/DispatchRunnable.java (its import of app.text.edit is a wildcard, so this same-package stand-in is the one it sees; the app's merged app.text.edit.TextCompat has no such method).
package app.notes;

import android.content.Context;
import android.graphics.Typeface;

public class TextCompat {
    public Typeface n(Context context, O.l_2[] fonts, int style) {
        // Always null; core's builds a Typeface.
        return null;
    }
}
