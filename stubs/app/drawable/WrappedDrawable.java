// Stand-in for core's package-private WrappedDrawableApi21 (mState = state, mutateConstantState = createState, findAndCacheIsProjectedDrawableMethod = ensureInitialized, mDrawable = wrapped), read by the drawable helpers in app/text/edit/TextCompat.java.
package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class WrappedDrawable extends DrawableWrapper {
    public Object state;
    public Drawable wrapped;

    public WrappedDrawable() {
        super(null);
    }

    /**
     * Null here; core's copies the current state.
     */
    public Object createState() {
        return null;
    }

    public static void ensureInitialized() {
    }
}
