// Stand-in for lifecycle's SavedStateHandle saved-state provider lambda (kind 1, its handle), read by the SavedStateHandle copy in app/export/DataExporter.kt.
package h0;

public final class K_2 {
    public final int kind;
    public final Object owner;

    public K_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
