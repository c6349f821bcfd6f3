// Stand-in for material's ShapeAppearancePathProvider instance holder (getInstance() = a), read by the MaskEvaluator copy in androidx/lifecycle/V_2.kt.
package n1;

import com.google.android.material.shape.ShapeAppearancePathProvider;

public final class m_2 {
    public static final ShapeAppearancePathProvider a = ShapeAppearancePathProvider.getInstance();
}
