// Stand-in for core's package-private CallbackWrapper$1 (onTypefaceRetrieved), read by the CallbackWrapper copy in app/util/MultiHolder.java.
package callbacks;

import android.graphics.Typeface;

public final class TypefaceCallback implements Runnable {
    public final data.DatabaseRef callback;
    public final int kind;
    public final Typeface typeface;

    public TypefaceCallback(data.DatabaseRef callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
