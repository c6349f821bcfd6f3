/*
 * Opens the sort dialog from the toolbar menu and taps an option, then checks both the rows and
 * the sort settings stored in prefs. Picking the current field again flips its direction, and a
 * second pick of custom is expected to leave it ascending.
 */
package com.fenrotra.notes.home

import app.export.SortDirection
import app.export.SortField
import com.fenrotra.notes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Sorting the notes lists from the home screen's menu. */
@RunWith(RobolectricTestRunner::class)
class SortTest {
    private val screen = Screen()

    private fun sortBy(option: Int) {
        screen.pick(R.id.action_sort)
        // The option is clicked in the latest dialog, which is the sort dialog just opened.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(option).performClick()
        screen.idle()
    }

    @Test
    fun pickingTheCurrentFieldAgainFlipsTheDirection() {
        screen.add("b"); screen.add("c"); screen.add("a")
        // Custom order keeps the insertion order b, c, a.
        screen.start().showsRows("b", "c", "a")

        sortBy(R.id.sort_title)
        screen.showsRows("a", "b", "c")
        val sort = screen.container.prefs.sortSettings
        assertEquals(SortField.TITLE to SortDirection.ASCENDING, sort.field to sort.direction)

        sortBy(R.id.sort_title)
        screen.showsRows("c", "b", "a")
        assertEquals(SortDirection.DESCENDING, screen.container.prefs.sortSettings.direction)

        sortBy(R.id.sort_custom)
        // Custom order brings the insertion order back.
        screen.showsRows("b", "c", "a")
        sortBy(R.id.sort_custom)
        assertEquals(SortDirection.ASCENDING, screen.container.prefs.sortSettings.direction)
    }
}
