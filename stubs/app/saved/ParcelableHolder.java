// Stand-in for fragment's package-private FragmentState (read from a Parcel), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saved;

import android.os.Parcel;

public final class ParcelableHolder {
    /**
     * Reads nothing, unlike fragment's FragmentState, which reads its fields from the parcel.
     */
    public ParcelableHolder(Parcel parcel) {
    }
}
