// Stand-in for material's package-private BottomSheetBehavior$4 (this$0 = behavior, val$shouldHandleGestureInsets = gestureInsets), read by the insets-listener copy in app/util/MultiHolder.java.
package insets;

public class InsetsHolder {
    public Object behavior;
    public boolean gestureInsets;
}
