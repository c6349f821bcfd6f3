/*
 * Checks the date arithmetic and the wording of recurrences with the default time zone forced to
 * UTC and the locale to US, both restored after each test, so dates and text don't depend on the
 * machine. Dates are written as yyyy-MM-dd strings and turned into 09:00 UTC instants by millis.
 * next asks for the occurrences after from and formats the first one back to a day, or gives null
 * when there are none.
 */
package com.fenrotra.notes.reminder

import app.util.MultiHolder
import com.fenrotra.recurpicker.Recurrence
import com.fenrotra.recurpicker.Recurrence.EndType
import com.fenrotra.recurpicker.Recurrence.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The recurrence finder (MultiHolder kind 12) and formatter (kind 13). */
@RunWith(RobolectricTestRunner::class)
class RecurrenceTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    /**
     * Parses and formats the yyyy-MM-dd strings; its zone is set to UTC in setUp.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd")

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        day.timeZone = TimeZone.getTimeZone("UTC")
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    /**
     * Defaults give a plain repeat that never ends; a null endDate becomes Long.MIN_VALUE, the
     * value these tests use for no end date.
     */
    private fun rule(period: Period, frequency: Int = 1, byDay: Int = 0, byMonthDay: Int = 0,
                     endType: EndType = EndType.NEVER, endDate: String? = null, endCount: Int = 0) =
        Recurrence(period, frequency, byDay, byMonthDay, endType, endDate?.let { millis(it) } ?: Long.MIN_VALUE, endCount)

    /**
     * Nine hours are 32,400,000 ms, so "2024-01-03" becomes 2024-01-03T09:00Z.
     */
    private fun millis(date: String) = day.parse(date)!!.time + 9 * 3_600_000L

    /** The occurrence after the one on [from] ([done] occurrences so far), or null. */
    private fun next(r: Recurrence, start: String, from: String = start, done: Int = 1): String? =
        (MultiHolder(12).computeRecurrenceDates(r, millis(start), millis(from), done, false) as List<*>)
            .firstOrNull()?.let { day.format(it as Long) }

    /**
     * Starts from 1, so bit 0 is always set, then adds 1 shl d for each day: weekdays(2, 6) is 1 +
     * 4 + 64 = 69.
     */
    private fun weekdays(vararg days: Int) = days.fold(1) { mask, d -> mask or (1 shl d) }

    @Test
    fun nextDateForEachPeriod() {
        // A rule that does not repeat has no next date.
        assertEquals(null, next(Recurrence.DOES_NOT_REPEAT, "2024-01-03"))
        // With 0 done and true as the last argument, the single result is the start, 2024-01-03,
        // even though from is earlier.
        assertEquals("2024-01-03",
            (MultiHolder(12).computeRecurrenceDates(Recurrence.DOES_NOT_REPEAT, millis("2024-01-03"), millis("2024-01-01"), 0, true) as List<*>)
                .map { day.format(it as Long) }.single())
        assertEquals("2024-01-05", next(rule(Period.DAILY, 2), "2024-01-03"))
        // 2024-01-03 is a Wednesday.
        assertEquals("2024-01-10", next(rule(Period.WEEKLY, byDay = 1), "2024-01-03"))
        // Days 2 and 6 are Monday and Friday in Calendar's numbering, so from Wednesday the 3rd,
        // Friday the 5th comes first.
        assertEquals("2024-01-05", next(rule(Period.WEEKLY, byDay = weekdays(2, 6)), "2024-01-03"))
        assertEquals("2024-01-08", next(rule(Period.WEEKLY, byDay = weekdays(2, 6)), "2024-01-03", "2024-01-05"))
        // Every two weeks, the Monday after Friday the 5th falls in the next active week: the
        // 15th, not the 8th.
        assertEquals("2024-01-15", next(rule(Period.WEEKLY, 2, byDay = weekdays(2, 6)), "2024-01-03", "2024-01-05"))
        // February has no 31st.
        assertEquals("2024-03-31", next(rule(Period.MONTHLY), "2024-01-31"))
        // byMonthDay -1 takes the last day, 29 February in this leap year.
        assertEquals("2024-02-29", next(rule(Period.MONTHLY, byMonthDay = -1), "2024-01-31"))
        // dayOfWeekInMonth(3, 2) is the second Tuesday: 9 January, then 13 February.
        assertEquals("2024-02-13", next(rule(Period.MONTHLY, byDay = Recurrence.dayOfWeekInMonth(3, 2)), "2024-01-09"))
        // The last Friday: 26 January, then 23 February.
        assertEquals("2024-02-23", next(rule(Period.MONTHLY, byDay = Recurrence.dayOfWeekInMonth(6, -1)), "2024-01-26"))
        assertEquals("2025-01-09", next(rule(Period.YEARLY), "2024-01-09"))
        // From 29 February, the yearly rule waits for the next leap year, 2028.
        assertEquals("2028-02-29", next(rule(Period.YEARLY), "2024-02-29"))
    }

    @Test
    fun nextDateForEachEndType() {
        val threeTimes = rule(Period.DAILY, endType = EndType.BY_COUNT, endCount = 3)
        // The count includes the start, so with 3 of 3 done nothing follows.
        assertEquals("2024-01-02", next(threeTimes, "2024-01-01", "2024-01-01", done = 1))
        assertEquals("2024-01-03", next(threeTimes, "2024-01-01", "2024-01-02", done = 2))
        assertEquals(null, next(threeTimes, "2024-01-01", "2024-01-03", done = 3))
        val untilThe4th = rule(Period.DAILY, endType = EndType.BY_DATE, endDate = "2024-01-04")
        // The end date itself is still an occurrence, but nothing follows it.
        assertEquals("2024-01-04", next(untilThe4th, "2024-01-01", "2024-01-03"))
        assertEquals(null, next(untilThe4th, "2024-01-01", "2024-01-04"))
        assertEquals("2024-01-05", next(rule(Period.DAILY), "2024-01-01", "2024-01-04"))
    }

    @Test
    fun recurrenceText() {
        val context = RuntimeEnvironment.getApplication()
        // A US short date format writes the end date below as 1/31/25.
        val formatter = MultiHolder(DateFormat.getDateInstance(DateFormat.SHORT, Locale.US))
        fun text(r: Recurrence, start: String = "2024-01-09") = formatter.describeRecurrence(context, r, millis(start))
        assertEquals("Does not repeat", text(Recurrence.DOES_NOT_REPEAT))
        assertEquals("Daily", text(rule(Period.DAILY)))
        assertEquals("Every 3 days; 5 times", text(rule(Period.DAILY, 3, endType = EndType.BY_COUNT, endCount = 5)))
        // The start, 9 January, is a Tuesday, so neither no chosen day nor only Tuesday (3) adds
        // day names.
        assertEquals("Weekly", text(rule(Period.WEEKLY, byDay = 1)))
        assertEquals("Weekly", text(rule(Period.WEEKLY, byDay = weekdays(3))))
        assertEquals("Every 2 weeks on Mon, Fri", text(rule(Period.WEEKLY, 2, byDay = weekdays(2, 6))))
        // 255 sets bits 0 to 7, which covers every day.
        assertEquals("Weekly on every day", text(rule(Period.WEEKLY, byDay = 255)))
        assertEquals("Monthly", text(rule(Period.MONTHLY)))
        // Day 9 matches the start's day, so the text reads on the same day.
        assertEquals("Monthly (on the same day)", text(rule(Period.MONTHLY, byMonthDay = 9)))
        assertEquals("Monthly (on the last day)", text(rule(Period.MONTHLY, byMonthDay = -1)))
        assertEquals("Monthly (on the second Tuesday)", text(rule(Period.MONTHLY, byDay = Recurrence.dayOfWeekInMonth(3, 2))))
        assertEquals("Yearly; until 1/31/25", text(rule(Period.YEARLY, endType = EndType.BY_DATE, endDate = "2025-01-31")))
    }
}
