// Stand-in for appcompat's MenuPresenter.Callback (onCloseMenu = b, onOpenSubMenu = g), read by app/ui/binding/LayoutBinding.kt.
package o;

public interface w_2 {
    void b(l_2 menu, boolean allMenusAreClosing);

    boolean g(l_2 menu);
}
