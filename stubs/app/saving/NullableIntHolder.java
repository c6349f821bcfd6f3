// Stand-in for an unknown library SavedState holding a nullable int (kind 7), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saving;

import android.os.Parcel;

public final class NullableIntHolder {
    public Integer value;

    public NullableIntHolder(Parcel parcel) {
    }
}
