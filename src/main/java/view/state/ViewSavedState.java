/*
 * Parcelable saved-state base that keeps a parent's state in superState, with EMPTY_STATE standing
 * for no parent state.
 */
package view.state;

import E.h_2;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new h_2(3);
    public final Parcelable superState;

    public ViewSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }

    public ViewSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing EMPTY_STATE stores null, so the sentinel never lands in the field; null itself
        // is rejected above.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        // Reading reverses this: a null read from the parcel becomes EMPTY_STATE.
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}
