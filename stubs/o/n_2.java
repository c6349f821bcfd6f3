// Stand-in for appcompat's MenuItemImpl (mId = a), read by app/ui/binding/LayoutBinding.kt.
package o;

public class n_2 {
    public int a;
}
