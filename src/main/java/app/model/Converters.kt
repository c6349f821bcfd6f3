/*
 * Room type converters for the note columns; each pair turns a Kotlin type into its stored form
 * and back again.
 */
package app.model

import androidx.room.TypeConverter
import app.export.NoteContent
import com.fenrotra.recurpicker.Recurrence
import java.util.Date

/** Column forms: dates as milliseconds, ranks as BLOBs, recurrences as comma-separated fields. */
class Converters {
    @TypeConverter
    fun toMillis(date: Date): Long = date.time

    @TypeConverter
    fun toDate(millis: Long) = Date(millis)

    @TypeConverter
    fun toBytes(rank: NoteContent): ByteArray = rank.bytes

    /** Null for a rank query over no notes. */
    @TypeConverter
    fun toRank(bytes: ByteArray?) = bytes?.let { NoteContent(it) }

    @TypeConverter
    fun toText(r: Recurrence): String =
        listOf(r.period, r.frequency, r.byDay, r.byMonthDay, r.endType, r.endDate, r.endCount).joinToString(",")

    @TypeConverter
    fun toRecurrence(text: String): Recurrence {
        // Fields are read by index in the order toText writes them: period, frequency, byDay,
        // byMonthDay, endType, endDate, endCount. Changing the order in one means changing it in
        // both.
        val f = text.split(',')
        return Recurrence(
            Recurrence.Period.valueOf(f[0]), f[1].toInt(), f[2].toInt(), f[3].toInt(),
            Recurrence.EndType.valueOf(f[4]), f[5].toLong(), f[6].toInt(),
        )
    }
}
