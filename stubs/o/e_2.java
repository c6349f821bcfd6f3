// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (menu = b), read by app/ui/binding/LayoutBinding.kt.
package o;

public class e_2 {
    public l_2 b;
}
