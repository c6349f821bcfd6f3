// Stand-in for recyclerview's package-private AsyncListDiffer$1 (oldList = d, newList = e, this$0 = g), read by app/ui/binding/LayoutBinding.kt.
package h0;

import java.util.List;

public class j0 {
    public List<?> d;
    public List<?> e;
    public Object g;
}
