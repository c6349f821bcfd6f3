// Stand-in for fragment's package-private FragmentManager.LaunchedFragmentInfo (mWho = label, mRequestCode = count), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.saved;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        public ParcelableItem createFromParcel(Parcel parcel) {
            ParcelableItem item = new ParcelableItem();
            item.label = parcel.readString();
            item.count = parcel.readInt();
            return item;
        }

        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public String label;
    public int count;
}
