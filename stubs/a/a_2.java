// Stand-in for R8-merged core statics: TraceCompat.beginSection (b) and TypefaceCompatUtil.mmap (w), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package a;

import android.content.Context;
import android.net.Uri;
import android.os.Trace;

import java.nio.MappedByteBuffer;

public final class a_2 {
    public static void b(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static MappedByteBuffer w(Context context, Uri uri) {
        // Maps nothing; always null.
        return null;
    }
}
