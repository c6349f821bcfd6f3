// Stand-in for collection's LongSparseArray (its values and garbage fields, which collection 1.6 compiles as synthetic; the copy's new SparseObjects(null) is the default-argument constructor), read by the ViewInfoStore copy (kind 29) in app/util/MultiHolder.java.
package collection;

public class SparseObjects {
    public long[] keys = new long[0];
    public Object[] values = new Object[0];
    public int size;
    public boolean garbage;

    public SparseObjects(Object defaultMarker) {
    }

    public int size() {
        return size;
    }

    /**
     * Skips compaction, unlike LongSparseArray, whose valueAt first removes deleted entries when
     * garbage is set.
     */
    public Object valueAt(int index) {
        return values[index];
    }
}
