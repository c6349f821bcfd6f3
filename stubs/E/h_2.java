// Stand-in for customview's AbsSavedState CREATOR (a ClassLoaderCreator; kind 3), read by the copy in view/state/ViewSavedState.java.
package E;

import android.os.Parcel;
import android.os.Parcelable;

import view.state.ViewSavedState;

/**
 * Like AbsSavedState's CREATOR, it rejects a non-null super state; kind is never read.
 */
@SuppressWarnings("rawtypes")
public final class h_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewSavedState.EMPTY_STATE;
    }

    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    public Object[] newArray(int size) {
        return new ViewSavedState[size];
    }
}
