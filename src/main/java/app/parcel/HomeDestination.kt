/*
 * Three parcelable kinds of home-screen destination share one sealed interface, so a when over
 * them is exhaustive. Each writes only its own payload: the label's own parcel form, the constant
 * 1, or the status name. Each companion exposes a CREATOR made by TypedParcelCreator with its own
 * number, 0, 1 or 2.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.NamedItem
import model.EntryState

/** What the home screen lists: the notes of a status, the notes of a label, or the reminders. */
sealed interface HomeDestination : Parcelable {
    /**
     * None of the kinds reports special contents such as file descriptors.
     */
    override fun describeContents() = 0
}

/** The notes of label [label]. */
data class NamedItemHolder(@JvmField val label: NamedItem) : HomeDestination {
    override fun writeToParcel(dest: Parcel, flags: Int) = label.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(0)
    }
}

/** The notes with a reminder not done yet (DatabaseHelperAdapter.getReminderNotesQuery). */
class ParcelableEmpty private constructor() : HomeDestination {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {
        // The only instance, because the constructor is private.
        @JvmField
        val EMPTY = ParcelableEmpty()

        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(1)
    }
}

/** The notes in status [status]. */
data class EnumHolder(@JvmField val status: EntryState) : HomeDestination {
    /**
     * Written by name, so reading depends on the enum's names, not on their order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(status.name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(2)
    }
}
