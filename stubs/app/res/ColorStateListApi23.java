// Stand-in for core's package-private ResourcesCompat API-23 helper (getColorStateList = loadColorStateList), read by the resource helper getColorStateListCompat in app/text/edit/TextCompat.java.
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorStateListApi23 {
    public static ColorStateList loadColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
