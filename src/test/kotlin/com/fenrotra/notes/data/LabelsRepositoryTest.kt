package com.fenrotra.notes.data

import androidx.room.Room
import app.export.CrossRef
import app.export.NoteContent
import app.export.NoteScreenConfig
import app.export.deleteEntries
import app.export.insertEntry
import app.export.pageExportCoroutine
import app.export.pageLoadCoroutine
import app.model.EntryRow
import app.model.NamedItem
import app.storage.DatabaseHelperAdapter
import app.sync.model.SyncRecord
import app.ui.binding.LayoutBinding
import com.fenrotra.notes.model.NotesDatabase
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The labels repository (LayoutBinding) and the label queries the label jobs use, on a real in-memory database. */
@RunWith(RobolectricTestRunner::class)
class LabelsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, NotesDatabase::class.java).build()
    private val notes = DatabaseHelperAdapter(db.noteDao(), 1, NoteScreenConfig(context))
    private val labels = LayoutBinding(db.labelDao())
    private val dao = db.labelDao()

    @After
    fun close() = db.close()

    private suspend fun newNote(title: String) = notes.insertEntry(
        EntryRow(0, NoteMode.TEXT, title, "", EntryState.ACTIVE, Date(), Date(), NoteContent.INITIAL, SyncRecord.UNPINNED, null))

    @Test
    fun labelsAreCreatedRenamedSetOnNotesCountedAndDeleted() = runBlocking {
        val work = labels.pageLoadCoroutine(NamedItem(0, "Work", false))
        val home = labels.pageLoadCoroutine(NamedItem(0, "Home", true))
        labels.pageExportCoroutine(NamedItem(work, "Job", false))
        assertEquals(NamedItem(work, "Job", false), labels.fetchPageByOffset(work))
        assertEquals(NamedItem(home, "Home", true), dao.getByName("Home"))
        assertEquals(listOf("Home", "Job"), dao.getAll().map { it.name })

        val first = newNote("first")
        val second = newNote("second")
        labels.submitIds(listOf(CrossRef(first, work), CrossRef(first, home), CrossRef(second, home)))
        labels.submitIds(listOf(CrossRef(second, home))) // already set: kept once
        assertEquals(setOf(work, home), labels.fetchPageByKey(first).toSet())
        assertEquals(listOf(home), labels.fetchPageByKey(second))
        assertEquals(2, dao.countRefs(home))
        assertEquals(setOf("Job", "Home"), db.noteDao().getWithLabels(first)!!.labels.map { it.name }.toSet())

        dao.deleteRefs(listOf(CrossRef(first, home)))
        assertEquals(listOf(work), labels.fetchPageByKey(first))

        // Deleting a label or a note takes its refs along.
        dao.delete(listOf(NamedItem(home, "Home", true)))
        assertEquals(emptyList<Long>(), labels.fetchPageByKey(second))
        notes.deleteEntries(listOf(notes.getById(first)!!))
        assertEquals(0, dao.countRefs(work))
    }

}
