// Stand-in for core's package-private FontRequestWorker.TypefaceResult (mResult = resultCode, mTypeface = typeface), read by the CallbackWrapper copy in app/util/MultiHolder.java.
package font;

import android.graphics.Typeface;

public class TypefaceResult {
    public int resultCode;
    public Typeface typeface;
}
