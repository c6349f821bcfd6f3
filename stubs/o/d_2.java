// Stand-in for appcompat's CascadingMenuPopup hover Runnable (listener, next menu info, item, menu), read by app/ui/binding/LayoutBinding.kt.
package o;

public final class d_2 implements Runnable {
    public final Object listener;
    public final e_2 nextInfo;
    public final Object item;
    public final l_2 menu;

    public d_2(Object listener, e_2 nextInfo, Object item, l_2 menu) {
        this.listener = listener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    /**
     * Empty; the library's Runnable performs the hovered item's action.
     */
    public void run() {
    }
}
