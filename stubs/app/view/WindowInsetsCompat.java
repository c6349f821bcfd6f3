// Stand-in for core's WindowInsetsCompat (its private mImpl = impl, getSystemWindowInsetBottom = bottomInset), read by the BottomSheetBehavior insets-listener copy in app/util/MultiHolder.java.
package app.view;

public class WindowInsetsCompat {
    public InsetsProvider impl;
    public int bottom;

    /**
     * Returns the bottom field, not the window's system inset as core does.
     */
    public int bottomInset() {
        return bottom;
    }
}
