// Stand-in for an unknown library SavedState read from a Parcel (kinds 22-28), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.values;

import android.os.Parcel;

public final class ParcelableRange {
    public ParcelableRange(Parcel parcel) {
    }
}
