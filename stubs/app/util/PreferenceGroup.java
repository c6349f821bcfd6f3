// Stand-in for preference's PreferenceGroup with its private mInitialExpandedChildrenCount (= T), read by the expand-button click-listener copy in app/util/MultiHolder.java (its import of androidx.preference is a wildcard for PreferenceGroup, so this same-package stand-in is the one it sees).
package app.util;

import android.content.Context;
import android.util.AttributeSet;

public abstract class PreferenceGroup extends androidx.preference.PreferenceGroup {
    /**
     * A separate field, so writing it never changes PreferenceGroup's own initial expanded
     * children count.
     */
    public int T;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
