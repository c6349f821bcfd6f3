// Stand-in for recyclerview's package-private StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (mPosition, mGapDir, mHasUnwantedGapAfter), read by the LazySpanLookup copy in app/util/MultiHolder.java.
package recycler;

public class PendingUpdate {
    public int position;
    public int gapDirection;
    public boolean hasUnwantedGap;
}
