// Stand-in for fragment's package-private BackStackState (read from a Parcel), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStep {
    public static final Parcelable.Creator<ParcelableStep> CREATOR = new Parcelable.Creator<ParcelableStep>() {
        public ParcelableStep createFromParcel(Parcel parcel) {
            return new ParcelableStep(parcel);
        }

        public ParcelableStep[] newArray(int size) {
            return new ParcelableStep[size];
        }
    };

    /**
     * Reads nothing, unlike fragment's BackStackState, which reads its fields.
     */
    public ParcelableStep(Parcel parcel) {
    }
}
