// Stand-in for material's package-private datepicker.Month (create(year, month)), read by kinds 8 and 10 of the copy in app/parcel/TypedParcelCreator.kt (its import of com.google.android.material.datepicker is a wildcard, so this same-package stand-in is the one it sees).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lacks Month's CREATOR, so nothing reads it back.
 */
public final class Month implements Parcelable {
    public final int year;
    public final int month;

    public Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month create(int year, int month) {
        return new Month(year, month);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
