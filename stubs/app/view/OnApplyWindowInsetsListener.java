// Stand-in for core's OnApplyWindowInsetsListener over the WindowInsetsCompat stand-in, implemented by the merged class in app/util/MultiHolder.java for its BottomSheetBehavior insets-listener copy.
package app.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
