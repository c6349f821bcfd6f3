// Stand-in for recyclerview's package-private ViewInfoStore.InfoRecord (flags, preInfo, postInfo, sPool = pool, obtain), read by the ViewInfoStore copy (kind 29) in app/util/MultiHolder.java.
package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class ItemInfo {
    public static final Pools.SimplePool<ItemInfo> pool = new Pools.SimplePool<>(20);
    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static ItemInfo obtain() {
        ItemInfo record = pool.acquire();
        return record == null ? new ItemInfo() : record;
    }
}
