/*
 * Stores notes through the shared Screen helper, starts the main activity, then polls with waitFor
 * until the stored notes or preferences reach the expected state. The purge runs once at start and
 * again after the main looper is advanced an hour, so the first test changes the timeout
 * preference between the two runs. The export test relies on the startup checks running again
 * after a restart.
 */
package com.fenrotra.notes.home

import model.EntryState
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.Date

/** What MainActivity's view model does as the app starts, then every hour. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val screen = Screen()
    /**
     * One day in milliseconds, 86,400,000; note dates are set as whole days before the current
     * time.
     */
    private val day = 24 * 3600 * 1000L

    /**
     * Sorted, so the comparison doesn't depend on the order in which notes are stored or returned.
     */
    private fun titles() = screen.notes().map { it.title }.sorted()

    @Test
    fun oldDeletedNotesGoAtTheStartAndEveryHour() {
        val now = System.currentTimeMillis()
        screen.add("deleted 8 days ago", state = EntryState.DELETED, updated = Date(now - 8 * day))
        screen.add("deleted 2 days ago", state = EntryState.DELETED, updated = Date(now - 2 * day))
        screen.add("archived 30 days ago", state = EntryState.ARCHIVED, updated = Date(now - 30 * day))
        screen.start() // "deleted_timeout" unset: 7 days
        screen.waitFor("the purge") { titles() == listOf("archived 30 days ago", "deleted 2 days ago") }

        // Lowering the timeout to one day before the hour passes makes the 2-day-old deleted note
        // old enough for the next purge, while the archived note stays at any age.
        screen.container.prefs.prefs.edit().putString("deleted_timeout", "1").commit()
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS)
        screen.waitFor("the hourly purge") { titles() == listOf("archived 30 days ago") }
    }

    @Test
    fun aBlankNoteLeftByTheEditorIsDiscarded() {
        screen.add("kept")
        screen.add(" ", "")
        screen.start()
        screen.waitFor("the blank note gone") { titles() == listOf("kept") }
    }

    @Test
    fun anAutomaticExportIsAskedForWhenDue() {
        screen.container.prefs.autoExportEnabled = true
        screen.container.prefs.autoExportUri = "content://folder"
        screen.start()
        // MainActivity writes it into the folder, which is none here: a failed export.
        screen.waitFor("the export") { screen.container.prefs.autoExportFailed }

        // Enabled without a folder, it is switched off.
        screen.container.prefs.autoExportUri = ""
        // Destroying the activity and clearing its view model store forces a new view model on the
        // next start, so the startup checks run again with the empty folder.
        screen.controller.pause().stop().destroy()
        screen.activity.viewModelStore.clear()
        screen.start()
        assertFalse(screen.container.prefs.autoExportEnabled)
    }
}
