// Stand-in for appcompat's WindowDecorActionBar (its private mContainerView = n), read by kind 0 of the copy in app/view/AnimatorUpdateDispatcher.kt.
package i;

import android.view.View;

public class P_2 {
    public View n;
}
