/*
 * Checks the repository's reminder query against an in-memory Room database, switching the sort
 * preference between runs. The repository and the test share one prefs object, so setting
 * prefs.sortSettings changes the order of the next query. The query's rows are read through the
 * DAO and reduced to title-plus-id strings, which show both the order and which of two equal
 * titles came first.
 */
package com.fenrotra.notes.data

import androidx.room.Room
import app.export.NoteContent
import app.export.NoteScreenConfig
import app.export.SortDirection
import app.export.SortOption
import app.export.SortField
import app.export.insertEntry
import app.model.EntryRow
import app.model.Reminder
import app.storage.DatabaseHelperAdapter
import app.sync.model.PinState
import com.fenrotra.notes.model.NotesDatabase
import com.fenrotra.recurpicker.Recurrence
import entity.NoteMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The notes repository (DatabaseHelperAdapter) over a real in-memory database, built as the container builds it. */
@RunWith(RobolectricTestRunner::class)
class NotesRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, NotesDatabase::class.java).build()
    private val prefs = NoteScreenConfig(context)
    private val repository = DatabaseHelperAdapter(db.noteDao(), 1, prefs)
    /**
     * One timestamp for every note and reminder, so the hour offsets are exact.
     */
    private val now = System.currentTimeMillis()

    @After
    fun close() = db.close()

    /**
     * Id 0 lets the database assign the ids, so the notes get 1, 2, 3 and so on in insertion
     * order.
     */
    private fun note(title: String, reminder: Reminder? = null) =
        EntryRow(0, NoteMode.TEXT, title, "", EntryState.ACTIVE, Date(now), Date(now), NoteContent.INITIAL,
            PinState.UNPINNED, reminder)

    @Test
    fun remindersComeByNextTimeThenTheListOrderThenId() = runBlocking {
        fun reminder(inHours: Int, done: Boolean = false) =
            Reminder(Date(now), Recurrence.DOES_NOT_REPEAT, Date(now + inHours * HOUR), 0, done)
        // Ids follow insertion: b1, a2, c3, a4, done5 and "no reminder"6.
        repository.insertEntry(note("b", reminder = reminder(2)))
        repository.insertEntry(note("a", reminder = reminder(2)))
        repository.insertEntry(note("c", reminder = reminder(1)))
        repository.insertEntry(note("a", reminder = reminder(2)))
        repository.insertEntry(note("done", reminder = reminder(0, done = true)))
        repository.insertEntry(note("no reminder"))

        // Each row becomes its title followed by its id, for example "c3".
        suspend fun reminders() = db.noteDao().observeByQuery(repository.getReminderNotesQuery()).first()
            .map { "${it.entry.title}${it.entry.id}" }
        prefs.sortSettings = SortOption(SortField.TITLE, SortDirection.ASCENDING)
        // c3 fires an hour sooner and leads; the three at two hours follow by title, and the two
        // "a" notes tie and fall back to id, 2 before 4. done5 and "no reminder"6 are absent.
        assertEquals(listOf("c3", "a2", "a4", "b1"), reminders())
        prefs.sortSettings = SortOption(SortField.TITLE, SortDirection.DESCENDING)
        // Descending flips only the title order: b1 now comes before the a notes, c3 stays first,
        // and a2 still precedes a4 because the id tie-break stays ascending.
        assertEquals(listOf("c3", "b1", "a2", "a4"), reminders())
    }

    private companion object {
        /**
         * Milliseconds in an hour; since HOUR is a Long, inHours * HOUR is a Long too.
         */
        const val HOUR = 3_600_000L
    }
}
