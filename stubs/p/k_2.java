// Stand-in for appcompat's package-private ActionMenuPresenter (mCallback = f, mMenu = d, mOpenSubMenuId = z), read by app/ui/binding/LayoutBinding.kt.
package p;

public class k_2 {
    public o.w_2 f;
    public o.l_2 d;
    public int z;
}
