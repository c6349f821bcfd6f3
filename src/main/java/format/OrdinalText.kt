/*
 * Builds the localized "on the nth weekday" phrase from a string array of ordinals and the default
 * locale's weekday names.
 */
package format

import android.content.res.Resources
import com.fenrotra.notes.R
import java.text.DateFormatSymbols

object OrdinalText {
    /** "on the second Tuesday": weekday [dayOfWeek] (1 = Sunday) of week [weekInMonth] (-1 = last). */
    @JvmStatic
    fun describe(resources: Resources, dayOfWeek: Int, weekInMonth: Int): String {
        val ordinals = resources.getStringArray(R.array.rp_week_in_month)
        // Week 2 takes index 1, and -1 takes the array's final entry.
        val ordinal = if (weekInMonth == -1) ordinals.last() else ordinals[weekInMonth - 1]
        return resources.getString(R.string.rp_format_monthly_weekday, ordinal, DateFormatSymbols.getInstance().weekdays[dayOfWeek])
    }
}
