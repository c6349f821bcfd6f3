// Stand-in for the unknown library owner of an alpha-animated drawable (j) and its float progress (x), read by kind 1 of the copy in app/view/AnimatorUpdateDispatcher.kt.
package X0;

import android.graphics.drawable.Drawable;

public class c_2 {
    public Drawable j;
    public float x;
}
