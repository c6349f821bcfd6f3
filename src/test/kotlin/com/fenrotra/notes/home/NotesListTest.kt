/*
 * Runs MainActivity through Screen and checks each drawer destination's rows, toolbar title and
 * add button. It ends by emptying the trash through its confirmation dialog. Notes are inserted
 * before start, so the first list already holds them, and the wait helpers absorb the database's
 * work on other threads.
 */
package com.fenrotra.notes.home

import android.view.View
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar
import app.sync.model.PinState
import model.EntryState
import app.model.Reminder
import com.fenrotra.recurpicker.Recurrence
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen lists the notes of the drawer's destination. */
@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    private val screen = Screen()

    private fun title() = screen.activity.findViewById<MaterialToolbar>(R.id.toolbar).title.toString()
    private fun addButton() = screen.activity.findViewById<View>(R.id.add_button).visibility

    @Test
    fun theListShowsTheDestinationsNotesPinnedFirst() {
        screen.add("Groceries", "milk")
        screen.add("Ideas", pin = PinState.PINNED)
        screen.add("Old", state = EntryState.ARCHIVED)
        screen.add("Gone", state = EntryState.DELETED)
        screen.add("Call")
        runBlocking {
            val note = screen.note("Call")
            // A reminder one hour ahead (3,600,000 ms) puts Call under Reminders while it also
            // stays in the active list.
            val soon = Date(System.currentTimeMillis() + 3600_000)
            screen.container.database.noteDao().update(note.copy(reminder = Reminder(soon, Recurrence.DOES_NOT_REPEAT, soon, 0, false)))
        }
        screen.start()
        // Pinned Ideas leads, and the archived and deleted notes are left out.
        screen.showsRows("Ideas", "Groceries", "Call")
        assertEquals("Notes", title())
        assertEquals(View.VISIBLE, addButton())

        screen.pick(R.id.drawer_item_archived)
        screen.showsRows("Old")
        assertEquals("Archived", title())
        // The add button is hidden in the archive.
        assertEquals(View.GONE, addButton())

        screen.pick(R.id.drawer_item_reminders)
        screen.showsRows("Call")
        assertEquals("Reminders", title())

        screen.pick(R.id.drawer_item_deleted)
        screen.showsRows("Gone")
        // Emptying asks for confirmation, and the dialog's positive button is pressed directly.
        screen.pick(R.id.action_empty_trash)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitFor("the trash emptied") { screen.notes().none { it.state == EntryState.DELETED } }
        // The placeholder must both carry this text and be shown.
        screen.waitFor("the placeholder") { screen.views(screen.activity.window.decorView).any { it is android.widget.TextView && it.text == "The trash is empty" && it.isShown } }
        // Only the deleted note is gone; every other note stays.
        assertEquals(listOf("Call", "Groceries", "Ideas", "Old"), screen.notes().map { it.title }.sorted())
    }
}
