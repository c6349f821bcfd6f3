// Stand-in for core's ColorStateListInflaterCompat (createFromXml = parse), read by the resource helper getColorStateListCompat in app/text/edit/TextCompat.java.
package app.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.ColorStateListInflaterCompat;

public final class ColorStateListParser {
    public static ColorStateList parse(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
