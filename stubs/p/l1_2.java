// Stand-in for appcompat's Toolbar.OnMenuItemClickListener, read by app/ui/binding/LayoutBinding.kt.
package p;

public interface l1_2 extends androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
}
