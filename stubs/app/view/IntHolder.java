// Stand-in for a library View.BaseSavedState holding one int (guess: NestedScrollView.SavedState; kind 4), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.view;

import android.os.Parcel;

public final class IntHolder {
    public int value;

    public IntHolder(Parcel parcel) {
    }
}
