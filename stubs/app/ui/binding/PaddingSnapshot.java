// Stand-in for material's ViewUtils.RelativePadding (start, end, bottom), read by the BottomSheetBehavior insets-listener copy in app/util/MultiHolder.java.
package app.ui.binding;

/**
 * Lacks top, unlike material's RelativePadding.
 */
public class PaddingSnapshot {
    public int start;
    public int end;
    public int bottom;
}
