// Stand-in for savedstate's keyOrValueNotFoundError (throwMissingKey) and core's TypefaceCompatUtil (getTempFile = getCacheFile, copyToFile = writeStream/writeResource), read by the bundle and font helpers in app/text/edit/TextCompat.java.
package app.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;

public final class FontFiles {
    public static void throwMissingKey(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
    }

    public static File getCacheFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean writeStream(File file, InputStream inputStream) {
        return TypefaceCompatUtil.copyToFile(file, inputStream);
    }

    public static boolean writeResource(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }
}
