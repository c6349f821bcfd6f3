/*
 * Carries the recurrence picker's configuration and flattens it into a single Bundle when
 * parcelled. The formatter's first held value must be a DateFormat. It is stored serialized, and
 * for a SimpleDateFormat its pattern is stored as well. The bundle keys written here are what the
 * reader has to look up.
 */
package model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator
import app.util.MultiHolder
import com.fenrotra.recurpicker.Recurrence
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * The recurrence picker's settings: the recurrence [formatter] (a MultiHolder over a DateFormat),
 * the preset list (null = "Custom..."), the picker's default rule and the input limits.
 */
class RecurrenceSettings(
    @JvmField val formatter: MultiHolder,
    @JvmField val presets: List<Recurrence?>,
    @JvmField val defaultPickerRecurrence: Recurrence,
    @JvmField val maxFrequency: Int,
    @JvmField val maxEndCount: Int,
) : Parcelable {

    /**
     * Nothing in the parcel needs special content flags.
     */
    override fun describeContents() = 0

    /** One bundle, read back by TypedParcelCreator kind 6. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Throws ClassCastException if the holder's first value isn't a DateFormat.
        val format = formatter.first as DateFormat
        dest.writeBundle(Bundle().apply {
            putSerializable("dateFormat", format)
            // Only a SimpleDateFormat exposes a pattern; other DateFormat subclasses are stored
            // only in serialized form.
            if (format is SimpleDateFormat) putString("dfPattern", format.toPattern())
            // Copied into an ArrayList because the bundle method takes one; null entries keep
            // their places in the copy.
            putParcelableArrayList("presets", ArrayList(presets))
            putParcelable("defaultPickerRecurrence", defaultPickerRecurrence)
            putInt("maxFrequency", maxFrequency)
            putInt("maxEndCount", maxEndCount)
        })
    }

    companion object {
        /**
         * Parcelable needs a static CREATOR field, and JvmField exposes this one as a plain static
         * field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(6)
    }
}
