// Stand-in for core's ViewCompat (animate, and its private sViewPropertyAnimatorMap = properties), read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package app.view;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewCompat {
    /**
     * Never filled by animate here, whereas core's ViewCompat caches each animator in its map.
     */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> properties = new WeakHashMap<>();

    @SuppressWarnings("deprecation")
    public static ViewPropertyAnimatorCompat animate(View view) {
        return androidx.core.view.ViewCompat.animate(view);
    }
}
