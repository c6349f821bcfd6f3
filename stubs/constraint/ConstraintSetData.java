// Stand-in for constraintlayout's ConstraintSet (mConstraints = constraints, its private fillFromAttributeList = createConstraint), read by the ConstraintLayoutStates copy in app/util/MultiHolder.java.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintSetData {
    public final HashMap<Integer, ConstraintBuilder> constraints = new HashMap<>();

    public static ConstraintBuilder createConstraint(Context context, AttributeSet attrs, boolean override) {
        // Ignores its arguments and reads no attributes, unlike ConstraintSet's own method.
        return new ConstraintBuilder();
    }
}
