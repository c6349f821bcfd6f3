// Stand-in for fragment's FragmentManager$2 menu provider (this$0 = a), read by app/ui/binding/LayoutBinding.kt.
package h0;

public class M {
    public V_2 a;
}
