// Stand-in for a library View.BaseSavedState holding one flag (guess: AppCompatSpinner.SavedState; kind 21), read by the copy in app/parcel/TypedParcelCreator.kt.
package app.widget;

import android.os.Parcel;

public final class ParcelableFlag {
    public boolean flag;

    public ParcelableFlag(Parcel parcel) {
    }
}
