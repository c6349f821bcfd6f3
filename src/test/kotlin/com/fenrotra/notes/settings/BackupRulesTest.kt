/*
 * Runs the whole JSON import on a Robolectric app and reads back what the note and label DAOs
 * hold. Each test builds a SavedState of records and labels, serializes it and feeds it to
 * importJson.
 */
package com.fenrotra.notes.settings

import app.export.CrossRef
import app.export.EntryRecord
import app.export.ImportStatus
import app.export.NoteContent
import app.export.SavedState
import app.model.EntryRow
import app.model.NamedItem
import app.model.Reminder
import app.sync.model.PinState
import com.fenrotra.notes.App
import com.fenrotra.recurpicker.Recurrence
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.EntryState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The import's rules (DataExporter.reconcile and syncEntries, through importJson): labels by id and name, notes by id and dates. */
@RunWith(RobolectricTestRunner::class)
class BackupRulesTest {
    private val container = (RuntimeEnvironment.getApplication() as App).container
    private val notes = container.database.noteDao()
    private val labels = container.database.labelDao()

    /**
     * Labels are keyed by their own id, as the export stores them; importJson gets null as its
     * second argument.
     */
    private fun import(entries: Map<Long, EntryRecord>, tags: List<NamedItem>) = runBlocking {
        container.dataExporter.importJson(Json.encodeToString(SavedState.serializer(), SavedState(entries, tags.associateBy { it.id })), null)
    }

    /**
     * Every record shares the creation date 1000, so in these tests only its update time, reminder
     * and labels vary.
     */
    private fun record(title: String, updated: Long, reminder: Reminder?, tagIds: List<Long>) =
        EntryRecord(NoteMode.TEXT, title, "", EntryState.ACTIVE, Date(1_000), Date(updated), null, PinState.UNPINNED, reminder, tagIds)

    private fun reminder(start: Long) = Reminder(Date(start), Recurrence.DOES_NOT_REPEAT, Date(start), 0, false)

    /** Each note as "title: its labels, its reminder's start". */
    private fun stored() = runBlocking {
        // Sorting each note's label names and then the lines makes the result independent of the
        // order in which rows come back.
        notes.getAllWithLabels().map { n -> "${n.entry.title}: ${n.labels.map { it.name }.sorted()} ${n.entry.reminder?.start?.time}" }.sorted()
    }

    @Test
    fun importedLabelsKeepTheirIdWhenTheNameMatchesAndGetAFreeNameOnAClash() = runBlocking {
        // Inserted with id 0, so the database numbers them: Work and Home take ids 1 and 2, which
        // the backup's labels 1 and 2 then meet.
        for (name in listOf("Work", "Home", "Work (2)")) labels.insert(NamedItem(0, name, false))

        val status = import(
            mapOf(20L to record("Plan", 2_000, null, listOf(1, 2, 7, 8, 99))),
            listOf(NamedItem(1, "Work", false), NamedItem(2, "House", false), NamedItem(7, " Work ", false), NamedItem(8, "  Trip   plans ", true)),
        )

        assertEquals(ImportStatus.SUCCESS, status)
        // 1 is the same label; 2 is another name under a stored id, so a new label; 7 clashes with
        // "Work" (and "Work (2)"); 8 is new, under its own id. 99 is no label of the backup.
        assertEquals(listOf("Plan: [House, Trip plans, Work, Work (3)] null"), stored())
        // Only House and Work (3) are added, so the backup's Work reuses the stored label instead
        // of making a duplicate.
        assertEquals(listOf("Home", "House", "Trip plans", "Work", "Work (2)", "Work (3)"), labels.getAll().map { it.name }.sorted())
        // The label that is new to this database keeps its backup id 8 and its flag. Its name is
        // trimmed and its inner blanks are collapsed to one space.
        assertEquals(NamedItem(8, "Trip plans", true), labels.getById(8))
    }

    @Test
    fun aStoredNoteWithTheSameDatesIsMergedAndOneWithOtherDatesIsKeptBeside() = runBlocking {
        val home = labels.insert(NamedItem(0, "Home", false))
        fun note(title: String, updated: Long, reminder: Reminder?) = EntryRow(0, NoteMode.TEXT, title, "", EntryState.ACTIVE,
            Date(1_000), Date(updated), NoteContent.INITIAL, PinState.UNPINNED, reminder)
        val same = notes.insert(note("Same", 2_000, reminder(5_000)))
        val edited = notes.insert(note("Edited", 2_000, null))
        val conflict = notes.insert(note("Conflict", 2_000, reminder(5_000)))
        // Only Same has a stored label, so its merged result must hold both Home and the backup's
        // Trip.
        labels.insertRefs(listOf(CrossRef(same, home)))

        import(
            mapOf(
                same to record("Same", 2_000, reminder(5_000), listOf(4)),
                edited to record("Edited", 3_000, null, listOf(4)),
                conflict to record("Conflict", 2_000, reminder(6_000), emptyList()),
                50L to record("New", 2_000, null, emptyList()),
            ),
            listOf(NamedItem(4, "Trip", false)),
        )

        // Same becomes one note with both labels. Edited (a newer update time) and Conflict
        // (another reminder start) are added beside the stored notes, which keep their own labels
        // and reminders.
        assertEquals(listOf(
            "Conflict: [] 5000", "Conflict: [] 6000",
            "Edited: [Trip] null", "Edited: [] null",
            "New: [] null",
            "Same: [Home, Trip] 5000",
        ), stored())
        // A backup id that is free here is kept as the note's id.
        assertEquals("New", notes.getById(50)!!.title)
    }
}
