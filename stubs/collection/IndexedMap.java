// Stand-in for collection's SimpleArrayMap, read by the ViewInfoStore copy (kind 29) in app/util/MultiHolder.java.
package collection;

public class IndexedMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public IndexedMap(int capacity) {
        super(capacity);
    }
}
