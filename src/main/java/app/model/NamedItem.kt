/*
 * A Room entity and Parcelable for labels, with the parceling written by hand. Fields are written
 * and read in the same order: id, then name, then the flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A label; [autoAdd] is the label dialog's "add to new notes" flag. */
@Entity(tableName = "labels")
@Serializable
data class NamedItem(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long,
    @JvmField val name: String,
    @JvmField val autoAdd: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // The flag is written as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (autoAdd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NamedItem> {
            override fun createFromParcel(parcel: Parcel) =
                NamedItem(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)

            // Makes arrays of labels for the Parcelable contract, with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<NamedItem>(size)
        }
    }
}
