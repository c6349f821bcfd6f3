// Stand-in for recyclerview's package-private ViewBoundsCheck.BoundFlags (mRvStart/mRvEnd/mChildStart/mChildEnd, mBoundFlags = flags, boundsMatch = matches), read by the ViewBoundsCheck copy (kind 28) in app/util/MultiHolder.java.
package recycler;

public class ScrollState {
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;
    public int flags;

    public boolean matches() {
        return test(0, childStart, parentStart) && test(4, childStart, parentEnd)
                && test(8, childEnd, parentStart) && test(12, childEnd, parentEnd);
    }

    private boolean test(int shift, int x, int y) {
        if ((flags & (7 << shift)) == 0) {
            return true;
        }
        int compare = x > y ? 1 : x == y ? 2 : 4;
        return (flags & (compare << shift)) != 0;
    }
}
