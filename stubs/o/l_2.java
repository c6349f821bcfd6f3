// Stand-in for appcompat's MenuBuilder (getRootMenu = k, close(boolean) = c), read by app/ui/binding/LayoutBinding.kt.
package o;

public class l_2 {
    public l_2 k() {
        return this;
    }

    /**
     * Empty; MenuBuilder.close notifies its presenters.
     */
    public void c(boolean closeAllMenus) {
    }
}
