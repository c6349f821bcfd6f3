// Stand-in for R8-merged static color helpers: core's ColorUtils.blendARGB (b) and material's MaterialColors.compositeARGBWithAlpha (e), read by the copies in carousel/layout/CarouselGuideDecoration.java and app/view/AnimatorUpdateDispatcher.kt (kind 2).
package J;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public final class a_2 {
    public static int b(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    public static int e(int color, int alpha) {
        return MaterialColors.compositeARGBWithAlpha(color, alpha);
    }
}
