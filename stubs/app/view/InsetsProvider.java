// Stand-in for core's package-private WindowInsetsCompat.Impl (getInsets), read by the BottomSheetBehavior insets-listener copy in app/util/MultiHolder.java.
package app.view;

public interface InsetsProvider {
    graphics.Range getInsets(int typeMask);
}
