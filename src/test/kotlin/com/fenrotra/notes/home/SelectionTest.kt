/*
 * Checks the action mode over a notes list. select long-taps the first title and taps the rest,
 * pick runs an action from the action-mode menu, and the database is read back to confirm each
 * note's state, pin, rank and labels. Undo is pressed by its text after archive and delete. settle
 * runs after each test so that animations begun in it do not end in the next one. The last test
 * recreates the activity, then rebuilds it from a saved Bundle, and expects the selection both
 * times.
 */
package com.fenrotra.notes.home

import android.os.Bundle
import app.export.CrossRef
import app.model.NamedItem
import kotlinx.coroutines.runBlocking
import app.sync.model.PinState
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import model.EntryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Selecting notes in a list (long tap, then taps) and acting on them from the action mode. */
@RunWith(RobolectricTestRunner::class)
class SelectionTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()

    private fun select(vararg titles: String) {
        // The long tap starts selecting, and later taps then toggle rows rather than open them.
        screen.row(titles.first()).performLongClick()
        titles.drop(1).forEach { screen.row(it).performClick() }
        screen.idle()
    }

    private fun undo() {
        // Undo is found by its text anywhere in the window.
        screen.text("Undo").performClick()
        screen.idle()
    }

    private fun state(title: String) = screen.note(title).state

    @Test
    fun archiveAndDeleteWithUndo() {
        screen.add("A"); screen.add("B"); screen.add("C")
        screen.start().showsRows("A", "B", "C")

        select("A", "C")
        screen.pick(R.id.action_archive)
        screen.showsRows("B")
        assertEquals(EntryState.ARCHIVED, state("A"))
        // Archiving also sets the pin to CANT_PIN.
        assertEquals(PinState.CANT_PIN, screen.note("C").pinState)
        // Fails if the message with the count is not shown.
        screen.text("2 notes archived")
        undo()
        screen.showsRows("A", "B", "C")
        // Undo brings both notes back to active.
        assertEquals(EntryState.ACTIVE, state("C"))

        select("B")
        screen.pick(R.id.action_delete)
        screen.showsRows("A", "C")
        assertEquals(EntryState.DELETED, state("B"))
        undo()
        screen.showsRows("A", "B", "C")
    }

    @Test
    fun restoreAndDeleteForeverInTheTrash() {
        screen.add("Kept", state = EntryState.DELETED)
        // Its id is linked to a label below, to check that the refs go with the note.
        val dropped = screen.add("Dropped", state = EntryState.DELETED)
        val label = runBlocking { screen.container.database.labelDao().insert(NamedItem(0, "Old", false)) }
        runBlocking { screen.container.labelsRepository.submitIds(listOf(CrossRef(dropped, label))) }
        screen.start().pick(R.id.drawer_item_deleted)
        screen.showsRows("Kept", "Dropped")

        select("Kept")
        screen.pick(R.id.action_restore)
        screen.showsRows("Dropped")
        assertEquals(EntryState.ACTIVE, state("Kept"))
        // A restored note can be pinned again, as UNPINNED.
        assertEquals(PinState.UNPINNED, screen.note("Kept").pinState)

        select("Dropped")
        screen.pick(R.id.action_delete_forever)
        screen.waitFor("the note deleted") { screen.notes().map { it.title } == listOf("Kept") }
        assertEquals(0, runBlocking { screen.container.database.labelDao().countRefs(label) }) // its labels' refs went along
        screen.showsRows()
    }

    @Test
    fun pinAndUnpin() {
        screen.add("First"); screen.add("Second")
        screen.start().showsRows("First", "Second")

        select("Second")
        screen.pick(R.id.action_pin)
        // Pinned notes list first.
        screen.showsRows("Second", "First")
        assertEquals(PinState.PINNED, screen.note("Second").pinState)

        select("Second")
        screen.pick(R.id.action_unpin)
        screen.waitFor("unpinned") { screen.note("Second").pinState == PinState.UNPINNED }
        // Unpinned, it goes first among the unpinned notes: just below their lowest rank.
        assertTrue(screen.note("Second").sortKey < screen.note("First").sortKey)
        // The order is unchanged: Second stays on top though it is no longer pinned.
        screen.showsRows("Second", "First")
    }

    @Test
    fun copyANote() {
        val id = screen.add("Recipe", "flour")
        val label = runBlocking { screen.container.database.labelDao().insert(NamedItem(0, "Food", false)) }
        runBlocking { screen.container.labelsRepository.submitIds(listOf(CrossRef(id, label))) }
        screen.start().showsRows("Recipe")
        select("Recipe")
        screen.pick(R.id.action_copy)
        screen.waitFor("the copy") { screen.notes().size == 2 }
        // The copy's title takes the " - Copy" suffix.
        val copy = screen.note("Recipe - Copy")
        assertEquals("flour", copy.body)
        // It is a new row with a lower sortKey, so it lists above the original.
        assertTrue(copy.id != id && copy.sortKey < screen.note("Recipe").sortKey)
        // The label is copied with the note.
        assertEquals(listOf(label), runBlocking { screen.container.labelsRepository.fetchPageByKey(copy.id) })
        screen.showsRows("Recipe - Copy", "Recipe")
    }

    @Test
    fun theSelectionSurvivesRecreation() {
        screen.add("One"); screen.add("Two"); screen.add("Three")
        screen.start().showsRows("One", "Two", "Three")
        select("One", "Three")

        // After recreate the action mode must again show the count.
        screen.controller.recreate()
        screen.idle()
        screen.text("2 selected")

        // The process too may end: the selection comes back from the saved state.
        val saved = Bundle()
        // Saves state and then destroys the activity, standing for the process ending; a new
        // controller is set up from that Bundle.
        screen.controller.saveInstanceState(saved).pause().stop().destroy()
        screen.controller = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        screen.waitFor("the selection") { screen.views(screen.activity.window.decorView).any { it is android.widget.TextView && it.text == "2 selected" } }
        // Archiving the restored selection shows that it still holds One and Three.
        screen.pick(R.id.action_archive)
        screen.showsRows("Two")
        assertEquals(listOf("One", "Three"), screen.notes().filter { it.state == EntryState.ARCHIVED }.map { it.title })
    }
}
