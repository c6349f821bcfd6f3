// Stand-in for fragment's package-private BackStackRecordState (read from a Parcel), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAction {
    public static final Parcelable.Creator<ParcelableAction> CREATOR = new Parcelable.Creator<ParcelableAction>() {
        public ParcelableAction createFromParcel(Parcel parcel) {
            return new ParcelableAction(parcel);
        }

        public ParcelableAction[] newArray(int size) {
            return new ParcelableAction[size];
        }
    };

    /**
     * Reads nothing from the parcel, unlike fragment's BackStackRecordState, which reads its
     * fields from it.
     */
    public ParcelableAction(Parcel parcel) {
    }
}
