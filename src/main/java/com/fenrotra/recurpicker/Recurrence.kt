/*
 * A Parcelable value holding one repeat rule, with byDay packing either weekly day bits or a
 * monthly week and weekday. Builder makes the plain rules the presets and defaults use, and the
 * derived properties unpack byDay for monthly rules. Equality is the data class's field-by-field
 * comparison, so two built rules of the same period are equal. Parcels are written field by field
 * in constructor order, and the creator must read them back in that order.
 */
package com.fenrotra.recurpicker

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator
import java.util.Calendar

/**
 * A recurrence rule: every [frequency] [period]s, on [byDay] / [byMonthDay], until [endType].
 *
 * [byDay]: for WEEKLY, exactly 1 means the start date's weekday, else bit 0 plus bit n for each
 * `Calendar` day n (Sunday = 1 shl 1 ... Saturday = 1 shl 7; 255 = every day); for MONTHLY,
 * non-zero means a weekday in a week of the month (see [dayOfWeekInMonth]). [byMonthDay]: 0 is the start's day of month,
 * negative counts back from the month's end (-1 = last day). [endDate] is in milliseconds.
 */
data class Recurrence(
    @JvmField val period: Period,
    @JvmField val frequency: Int,
    @JvmField val byDay: Int,
    @JvmField val byMonthDay: Int,
    @JvmField val endType: EndType,
    @JvmField val endDate: Long,
    @JvmField val endCount: Int,
) : Parcelable {

    /** The parcel creator's form; the rule keeps no calendar. */
    constructor(
        period: Period, frequency: Int, byDay: Int, byMonthDay: Int,
        endType: EndType, endDate: Long, endCount: Int, @Suppress("UNUSED_PARAMETER") calendar: Calendar,
    ) : this(period, frequency, byDay, byMonthDay, endType, endDate, endCount)

    /** In the order the finder and the picker's dropdown rely on (position = ordinal - 1). */
    enum class Period { NONE, DAILY, WEEKLY, MONTHLY, YEARLY }

    /**
     * Builder always picks NEVER, with endDate Long.MIN_VALUE and endCount 0.
     */
    enum class EndType { NEVER, BY_DATE, BY_COUNT }

    /** Weekday (1 = Sunday ... 7 = Saturday) of a monthly "nth weekday" rule. */
    val dayOfWeek: Int get() = Integer.numberOfTrailingZeros(byDay and 0xFE)

    /** Week in month (1..4, or -1 for the last) of a monthly "nth weekday" rule. */
    val weekInMonth: Int get() = byDay shr 8

    /**
     * dayBit is one Calendar day bit; for example Monday (2) is 1 shl 2 = 4, which 255 contains.
     */
    fun isRecurringOn(dayBit: Int): Boolean = byDay and dayBit != 0

    /** A rule of [period] every time, starting on the start date's day, never ending. */
    class Builder(private val period: Period) {
        /**
         * Example: Builder(Period.DAILY).build() repeats every 1 day, with byDay 0 and byMonthDay
         * 0 taking the start date's day.
         */
        fun build() = Recurrence(period, 1, if (period == Period.WEEKLY) 1 else 0, 0, EndType.NEVER, Long.MIN_VALUE, 0)
    }

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums go in as Serializable.
        dest.writeSerializable(period)
        dest.writeInt(frequency)
        dest.writeInt(byDay)
        dest.writeInt(byMonthDay)
        dest.writeSerializable(endType)
        dest.writeLong(endDate)
        dest.writeInt(endCount)
    }

    /**
     * Example: dayOfWeekInMonth(3, 2) = 512 or 8 = 520; dayOfWeek masks 520 with 0xFE to 8 and
     * counts 3 trailing zeros, and weekInMonth shifts it right by 8 to 2. Week -1 comes back as -1
     * because the shift keeps the sign, and with no weekday bit dayOfWeek gives 32.
     */
    companion object {
        /**
         * A NONE period built the same way.
         */
        @JvmField
        val DOES_NOT_REPEAT = Builder(Period.NONE).build()

        /** The monthly [byDay] for weekday [dayOfWeek] (1..7) of week [weekInMonth] (1..4, -1 = last). */
        @JvmStatic
        fun dayOfWeekInMonth(dayOfWeek: Int, weekInMonth: Int): Int = (weekInMonth shl 8) or (1 shl dayOfWeek)

        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(5)
    }
}
