// Stand-in for recyclerview's AsyncListDiffer (its package-private mConfig = config), read by app/ui/binding/LayoutBinding.kt.
package recycler;

import androidx.recyclerview.widget.AsyncDifferConfig;

public class AsyncListDiffer {
    public AsyncDifferConfig<Object> config;
}
