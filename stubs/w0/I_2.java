// Stand-in for recyclerview's RecyclerView.Adapter (its private mObservable = a), read by app/ui/binding/LayoutBinding.kt.
package w0;

public class I_2 {
    public final Observable a = new Observable();

    /** RecyclerView.AdapterDataObservable: notifyItemRangeInserted = f, Removed = c, notifyItemMoved = e, Changed = d. */
    public static class Observable {
        /**
         * Empty bodies: no observers notified, unlike RecyclerView's AdapterDataObservable.
         */
        public void f(int positionStart, int itemCount) {
        }

        public void c(int positionStart, int itemCount) {
        }

        public void e(int fromPosition, int toPosition) {
        }

        public void d(int positionStart, int itemCount, Object payload) {
        }
    }
}
