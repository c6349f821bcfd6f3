// Stand-in for recyclerview's RecyclerView.ViewHolder, read by the ViewInfoStore copy (kind 29) in app/util/MultiHolder.java.
package recycler;

public class ViewHolderRef {
}
