// Stand-in for material's package-private timepicker.TimeModel(hour, minute, selection, format), read by kind 12 of the copy in app/parcel/TypedParcelCreator.kt (its import of com.google.android.material.timepicker is a wildcard, so this same-package stand-in is the one it sees).
package app.parcel;

/**
 * Not Parcelable, unlike material's TimeModel.
 */
public final class TimeModel {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public TimeModel(int hour, int minute, int selection, int format) {
        this.hour = hour;
        this.minute = minute;
        this.selection = selection;
        this.format = format;
    }
}
