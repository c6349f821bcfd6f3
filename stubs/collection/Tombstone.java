// Stand-in for collection's private LongSparseArray DELETED marker, read by the ViewInfoStore copy (kind 29) in app/util/MultiHolder.java.
package collection;

public final class Tombstone {
    public static final Object DELETED = new Object();
}
