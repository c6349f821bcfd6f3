// Stand-in for savedstate's keyOrValueNotFoundError (missingKey), core-ktx's bundleOf (createBundle) and SavedStateWriter.putSavedState (putBundle), read by the SavedStateRegistry copies in app/util/MultiHolder.java.
package bundles;

import android.os.Bundle;

public final class FontFiles {
    public static void missingKey(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
    }

    public static Bundle createBundle(pairs.StateEntry[] pairs) {
        // Puts none of the pairs, unlike core-ktx's bundleOf, which stores each one.
        return new Bundle(pairs.length);
    }

    public static void putBundle(Bundle bundle, String key, Bundle value) {
        bundle.putBundle(key, value);
    }
}
