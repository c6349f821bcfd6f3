// Stand-in for core's private ResourcesCompat colour-state-list cache (sColorStateCacheLock, sColorStateCaches, sTempTypedValue, addColorStateListToCache), read by the resource helper getColorStateListCompat in app/text/edit/TextCompat.java.
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<ResourcesKey, SparseArray<ColorStateListCacheEntry>> entries = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();

    public static void put(ResourcesKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<ColorStateListCacheEntry> cache = entries.get(key);
            if (cache == null) {
                cache = new SparseArray<>();
                entries.put(key, cache);
            }
            cache.append(id, new ColorStateListCacheEntry(value, key.resources.getConfiguration(), theme == null ? 0 : theme.hashCode()));
        }
    }
}
