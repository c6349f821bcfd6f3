// Stand-in for appcompat's SubMenuBuilder (mParentMenu = z, mItem = A_3), read by app/ui/binding/LayoutBinding.kt.
package o;

/**
 * Inherits k(), which returns itself, not its parent's root menu.
 */
public class D_2 extends l_2 {
    public l_2 z;
    public n_2 A_3;
}
