/*
 * Exercises the view models and helpers behind the notes lists under Robolectric, against the app
 * container's real repositories, with Screen inserting rows directly.
 * SearchViewModel.submitResults is fed rows to check where status headers go. toggleSelection and
 * getState check the selection's summary status. HomeViewModel's togglePinSelected checks where
 * unpinned notes land by sortKey. NavUtils.buildTitle checks how copies are numbered, and the
 * DAO's query checks the search's status order and its label filter.
 */
package com.fenrotra.notes.home

import app.context.NavUtils
import androidx.lifecycle.SavedStateHandle
import app.export.NoteContent
import app.export.RemoteSource
import app.model.EntryRow
import app.model.NamedItem
import app.model.NoteWithLabels
import app.parcel.EnumHolder
import app.parcel.NamedItemHolder
import app.search.ui.SearchViewModel
import app.search.ui.searchQuery
import app.sync.RowFactory
import app.sync.list.EntryListItem
import app.sync.model.PinState
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.home.HomeViewModel
import execution.AlarmHelper
import items.HeaderItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the notes lists rest on: headers, the selection's state, pin ranks, copy titles, the search's order. */
@RunWith(RobolectricTestRunner::class)
class NoteListRulesTest {
    /**
     * Screen is never started here; only its container, insert and wait helpers are used, so no
     * activity exists.
     */
    private val screen = Screen()
    private val c = screen.container
    /**
     * A SearchViewModel built by hand over the same repositories the app uses, so rows inserted
     * through screen are visible to it.
     */
    private val search = SearchViewModel(SavedStateHandle(), c.notesRepository, c.labelsRepository, c.prefs, RowFactory(),
        AlarmHelper(c.alarmScheduler, c.notesRepository))

    /**
     * Looks a note up by title and fails at once if its state is not the one the test expects.
     */
    private fun entry(title: String, state: EntryState) = screen.note(title).also { check(it.state == state) }

    /**
     * Flattens the list to headers' string resources and entries' titles, so one list can hold
     * both kinds of row.
     */
    private fun rows() = search.listItems.map { if (it is HeaderItem) it.titleRes else (it as EntryListItem).entry.title }

    @Test
    fun eachHeaderGoesBeforeTheFirstNoteOfItsStatus() {
        // One active, two archived and one deleted note. The expected rows have no header before
        // the active group and one header before each later group.
        listOf("a" to EntryState.ACTIVE, "r1" to EntryState.ARCHIVED, "r2" to EntryState.ARCHIVED, "d" to EntryState.DELETED)
            .forEach { (title, state) -> screen.add(title, state = state) }
        val results = screen.notes().map { NoteWithLabels(it, emptyList()) }
        SearchViewModel.submitResults(search, results)
        assertEquals(listOf("a", R.string.search_header_archived, "r1", "r2", R.string.search_header_deleted, "d"), rows())
        // Only the deleted note is left; its header still leads even when it is the first row.
        SearchViewModel.submitResults(search, results.takeLast(1))
        assertEquals(listOf(R.string.search_header_deleted, "d"), rows())
        // An empty result gives no rows at all, not a lone header.
        SearchViewModel.submitResults(search, emptyList<NoteWithLabels>())
        assertEquals(emptyList<Any>(), rows())
    }

    @Test
    fun theSelectionsStateIsTheLeastRemovedStatusSelected() {
        screen.add("a"); screen.add("r", state = EntryState.ARCHIVED); screen.add("d", state = EntryState.DELETED)
        // With nothing selected the state is null.
        assertNull(search.getState())
        search.toggleSelection(entry("d", EntryState.DELETED))
        assertEquals(EntryState.DELETED, search.getState())
        // Adding an archived note to a deleted one moves the state to ARCHIVED, and adding the
        // active note moves it to ACTIVE. The state follows the least removed status among the
        // selected notes.
        search.toggleSelection(entry("r", EntryState.ARCHIVED))
        assertEquals(EntryState.ARCHIVED, search.getState())
        search.toggleSelection(entry("a", EntryState.ACTIVE))
        assertEquals(EntryState.ACTIVE, search.getState())
        assertEquals(3, search.selectionData.value!!.count)
        // Clearing the selection returns the state to null.
        search.selectAll(false)
        assertNull(search.selectionData.value!!.state)
    }

    @Test
    fun unpinnedNotesGoJustAboveTheUnpinnedInTheirOrder() {
        // p1 and p2 are pinned and other is unpinned, each with a given rank. After both are
        // unpinned, their sortKeys must sort as p1, p2, other.
        val low = NoteContent.INITIAL
        screen.add("other", rank = NoteContent(byteArrayOf(0x90.toByte())))
        screen.add("p1", pin = PinState.PINNED, rank = low)
        screen.add("p2", pin = PinState.PINNED, rank = NoteContent(byteArrayOf(0xA0.toByte())))
        val home = HomeViewModel(SavedStateHandle(), c.notesRepository, c.labelsRepository, c.prefs, RowFactory(),
            AlarmHelper(c.alarmScheduler, c.notesRepository))
        // Points the home list at active notes, whose three rows the wait below counts.
        home.setDestination(EnumHolder(EntryState.ACTIVE))
        screen.waitFor("the notes") { home.listItems.size == 3 }
        home.toggleSelection(screen.note("p1"))
        home.toggleSelection(screen.note("p2"))
        home.togglePinSelected()
        // Waits both for the database write and for the selection to be cleared.
        screen.waitFor("unpinned") { screen.notes().none { it.pinState == PinState.PINNED } && home.selectedIds.isEmpty() }
        val ranks = listOf("p1", "p2", "other").map { screen.note(it).sortKey }
        // Keys that are already sorted mean p1, p2 and other keep that order.
        assertEquals(ranks.sorted(), ranks)
        // Pinning a selection with an unpinned note pins them all.
        home.toggleSelection(screen.note("p1"))
        home.togglePinSelected()
        screen.waitFor("pinned") { screen.note("p1").pinState == PinState.PINNED }
    }

    @Test
    fun aCopysTitleCountsTheCopies() {
        // buildTitle appends " - Copy". A title that already ends in the copy suffix gets 2, and a
        // trailing count n becomes n+1, so 9 gives 10.
        assertEquals("Plan - Copy", NavUtils.buildTitle("Plan", "Untitled", "Copy"))
        assertEquals("Plan - Copy 2", NavUtils.buildTitle("Plan - Copy", "Untitled", "Copy"))
        assertEquals("Plan - Copy 10", NavUtils.buildTitle("Plan - Copy 9", "Untitled", "Copy"))
        // A trailing 0 is not taken as a count, so the suffix is appended again.
        assertEquals("Plan - Copy 0 - Copy", NavUtils.buildTitle("Plan - Copy 0", "Untitled", "Copy"))
        // A blank title falls back to the untitled text passed in.
        assertEquals("Untitled - Copy", NavUtils.buildTitle(" ", "Untitled", "Copy"))
    }

    @Test
    fun theSearchListsActiveThenArchivedThenDeletedNotes() = runBlocking {
        screen.add("gone 50%", state = EntryState.DELETED)
        screen.add("kept 50%", state = EntryState.ARCHIVED)
        screen.add("b 50%")
        screen.add("a", "50% off")
        // Must match "50%" but not "50 percent", which shows that % is searched literally, not as
        // a wildcard.
        screen.add("nothing", "50 percent")
        val dao = c.database.noteDao() as RemoteSource
        // Builds the query from prefs, text and optional destination, then takes the titles of the
        // first emission.
        suspend fun find(query: String, destination: app.parcel.HomeDestination? = null) =
            dao.observeByQuery(searchQuery(c.prefs, query, destination)!!).first().map { it.entry.title }
        // Active notes come first, then archived, then deleted; "a" matches on its body.
        assertEquals(listOf("b 50%", "a", "kept 50%", "gone 50%"), find("50%"))
        // Matching ignores case, and the quoted phrase % OFF is found only in the body 50% off.
        assertEquals(listOf("a"), find("\"% OFF\""))
        // Blanks around an empty quoted phrase yield no query at all.
        assertNull(searchQuery(c.prefs, " \"\" ", null))

        // Inserts the label, then rebuilds it with the returned id so the holder refers to the
        // stored row.
        val label = NamedItem(c.database.labelDao().insert(NamedItem(0, "work", false)), "work", false)
        c.labelsRepository.submitIds(listOf(app.export.CrossRef(screen.note("kept 50%").id, label.id)))
        // With a label destination, only notes carrying that label are searched, and here that
        // note is archived.
        assertEquals(listOf("kept 50%"), find("50", NamedItemHolder(label)))
    }
}
