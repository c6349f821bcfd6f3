// Stand-in for core's ColorUtils (blendARGB = b), read by the copy in carousel/layout/CarouselGuideDecoration.java.
package J;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static int b(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }
}
