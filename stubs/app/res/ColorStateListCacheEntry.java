// Stand-in for core's package-private ResourcesCompat.ColorStateListCacheEntry (mConfiguration, mThemeHash, mValue), read by the resource helper getColorStateListCompat in app/text/edit/TextCompat.java.
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

public final class ColorStateListCacheEntry {
    public final ColorStateList colorStateList;
    public final Configuration configuration;
    public final int themeHash;

    public ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration, int themeHash) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
