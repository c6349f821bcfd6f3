// Stand-in for a library SavedState of three ints (guess: LinearLayoutManager.SavedState; the default kind), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.options;

public final class ParcelableOptions {
    public int ordinal;
    public int mask;
    public boolean enabled;
}
