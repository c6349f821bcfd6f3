// Stand-in for constraintlayout's ConstraintSet.Constraint (mViewId = viewId, its parts with fillFromAttributeList = fillFromAttributes, mCustomConstraints = customAttributes), read by the ConstraintLayoutStates copy in app/util/MultiHolder.java.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;

public class ConstraintBuilder {
    public int viewId;
    public final LayoutPart layout = new LayoutPart();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final Part motion = new Part();
    public final HashMap<String, ConstraintAttribute> customAttributes = new HashMap<>();

    public static class Part {
        /**
         * Does nothing, unlike ConstraintSet's fillFromAttributeList, which reads the attributes
         * into the part.
         */
        public void fillFromAttributes(Context context, AttributeSet attrs) {
        }
    }

    /** ConstraintSet.Layout (mIsGuideline, mHelperType). */
    public static class LayoutPart extends Part {
        public boolean isGuideline;
        public int helperType;
    }
}
