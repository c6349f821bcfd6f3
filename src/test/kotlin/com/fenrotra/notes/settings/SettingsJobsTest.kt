package com.fenrotra.notes.settings

import androidx.appcompat.app.AppCompatDelegate
import app.export.CrossRef
import app.export.NoteContent
import app.model.EntryRow
import app.model.NamedItem
import app.model.Reminder
import app.sync.model.SyncRecord
import com.fenrotra.recurpicker.Recurrence
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date
import java.util.zip.ZipInputStream

/** The settings screen's jobs, from MainActivity: the theme, export and import, the ZIP export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsJobsTest {
    @get:Rule
    val files = TemporaryFolder()

    private val screen = SettingsScreen()
    private val notes = screen.db.noteDao()
    private val labels = screen.db.labelDao()

    private fun note(title: String, body: String = "", reminder: Reminder? = null) = EntryRow(0, NoteMode.TEXT, title, body,
        EntryState.ACTIVE, Date(1_000), Date(2_000), NoteContent.INITIAL, SyncRecord.UNPINNED, reminder)

    /** A note with a label and a reminder, and a second note. */
    private fun addNotes() = runBlocking {
        val id = notes.insert(note("Groceries", "milk", Reminder(Date(5_000), Recurrence.Builder(Recurrence.Period.WEEKLY).build(), Date(5_000), 0, false)))
        notes.insert(note("Ideas").copy(sortKey = NoteContent.after(null, NoteContent.INITIAL)))
        labels.insertRefs(listOf(CrossRef(id, labels.insert(NamedItem(0, "Home", true)))))
    }

    private fun clearAll() = runBlocking {
        notes.deleteAll(notes.getAllWithLabels().map { it.entry })
        labels.delete(labels.getAll())
    }

    private fun stored() = runBlocking {
        notes.getAllWithLabels().map { it.entry.title + it.labels.map { label -> label.name } + (it.entry.reminder?.start?.time ?: "") }.sorted()
    }


    private fun export(name: String): File {
        screen.tap("Export data")
        val file = File(files.root, name)
        screen.pick(screen.document(file))
        screen.waitForMessage("Data exported")
        return file
    }

    private fun import(file: File) {
        screen.tap("Import data")
        screen.pick(screen.document(file))
    }

    @Test
    fun themeChangesTheNightModeAndIsKept() {
        screen.tap("Theme")
        screen.tap("Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", screen.container.prefs.prefs.getString("theme", null))
        screen.tap("Theme")
        screen.tap("Light")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun exportAndImportBack() {
        addNotes()
        val before = stored()
        val file = export("backup.json")
        assertTrue(file.readText().contains("\"Groceries\""))

        clearAll()
        import(file)
        screen.waitForMessage("Data imported")
        assertEquals(before, stored())
    }

    @Test
    fun encryptedExportAndImportBackWithTheKey() {
        addNotes()
        val before = stored()
        screen.tap("Encrypt exports")
        screen.waitFor { screen.dialog != null }
        val key = screen.dialogMessage.lines().last()
        screen.tap("OK")
        val file = export("backup.json")
        assertFalse(file.readText().contains("Groceries"))

        clearAll()
        import(file)
        screen.waitFor { screen.dialog != null }
        assertTrue(screen.dialogMessage.endsWith(screen.container.prefs.tag))
        screen.type(key)
        screen.tap("OK")
        screen.waitForMessage("Data imported")
        assertEquals(before, stored())
    }

    @Test
    fun importRefusesBadFilesAndTellsWhy() {
        addNotes()
        val before = stored()
        fun importText(text: String, message: String) {
            val file = files.newFile()
            file.writeText(text)
            import(file)
            screen.waitForMessage(message)
        }
        importText("not a backup", "This file is not an export of this app")
        importText("""{"version":5,"entries":{"9":{"mode":"TEXT","title":"x","body":"","state":"ACTIVE","created":1,"updated":1,
            |"content":"zz","record":"UNPINNED","extra":null,"tagIds":[]}},"tags":{}}""".trimMargin(), "This file's data is invalid")
        importText("""{"version":2,"entries":{},"tags":{}}""", "This file's data is invalid")
        assertEquals(before, stored())

        // A newer version's file is imported, and the user told some of it may be missing.
        importText("""{"version":6,"format":"new","entries":{"9":{"mode":"TEXT","title":"From a newer app","body":"","state":"ACTIVE",
            |"created":1,"updated":1,"content":null,"record":"UNPINNED","extra":null,"tagIds":[],"color":"red"}},"tags":{}}""".trimMargin(),
            "Data imported. The file comes from a newer version of the app: some of its data may be missing")
        assertEquals((before + "From a newer app[]").sorted(), stored())
    }

    @Test
    fun encryptedImportWithAWrongKeyChangesNothing() {
        addNotes()
        screen.tap("Encrypt exports")
        screen.waitFor { screen.dialog != null }
        screen.tap("OK")
        val file = export("backup.json")
        clearAll()

        import(file)
        screen.waitFor { screen.dialog != null }
        screen.type("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")
        screen.tap("OK")
        screen.waitForMessage("The key is incorrect")
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun zipExportHasOneTextFilePerNoteUnderUniqueNames() {
        runBlocking {
            for (title in listOf("Report", "Report", " ..", "a/b:c")) notes.insert(note(title, "text of $title"))
        }
        screen.tap("Export as ZIP")
        val file = File(files.root, "notes.zip")
        screen.pick(screen.document(file))
        screen.waitForMessage("Data exported")

        val entries = ZipInputStream(file.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        }
        assertEquals(setOf("Report.txt", "Report (1).txt", "Untitled.txt", "a_b_c.txt"), entries.keys)
        assertEquals("a/b:c\n\ntext of a/b:c", entries["a_b_c.txt"])
        assertEquals(" ..\n\ntext of  ..", entries["Untitled.txt"])
    }
}
