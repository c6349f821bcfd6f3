// Stand-in for material's package-private text-field end-icon delegate (its end icon view = d), read by kind 3 of the copy in app/view/AnimatorUpdateDispatcher.kt.
package r1;

import android.view.View;

public class i_2 {
    public View d;
}
