/*
 * Drives the settings screen through SettingsScreen, with files in a temporary folder standing
 * behind the document URIs the pickers get. Notes go straight into the DAOs; the tests then
 * export, clear and import them back and compare the stored notes before and after. Others cover
 * the theme, refused and encrypted imports, the ZIP export, and the timed export through a fake
 * document provider.
 */
package com.fenrotra.notes.settings

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import app.export.CrossRef
import app.export.NoteContent
import app.model.EntryRow
import app.model.NamedItem
import app.model.Reminder
import app.sync.model.PinState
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import java.util.Date
import java.util.zip.ZipInputStream

/** The settings screen's jobs, from MainActivity: the theme, export and import, the automatic export, the ZIP export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsJobsTest {
    @get:Rule
    val files = TemporaryFolder()

    private val screen = SettingsScreen()
    private val notes = screen.db.noteDao()
    private val labels = screen.db.labelDao()

    /**
     * Every note is created at 1000 and updated at 2000, with the initial sort key.
     */
    private fun note(title: String, body: String = "", reminder: Reminder? = null) = EntryRow(0, NoteMode.TEXT, title, body,
        EntryState.ACTIVE, Date(1_000), Date(2_000), NoteContent.INITIAL, PinState.UNPINNED, reminder)

    /** A note with a label and a reminder, and a second note. */
    private fun addNotes() = runBlocking {
        val id = notes.insert(note("Groceries", "milk", Reminder(Date(5_000), Recurrence.Builder(Recurrence.Period.WEEKLY).build(), Date(5_000), 0, false)))
        // This note gets a sort key after the initial one, so the two notes' keys differ.
        notes.insert(note("Ideas").copy(sortKey = NoteContent.after(null, NoteContent.INITIAL)))
        labels.insertRefs(listOf(CrossRef(id, labels.insert(NamedItem(0, "Home", true)))))
    }

    private fun clearAll() = runBlocking {
        // Empties both tables, so what stored() shows afterwards comes only from the import.
        notes.deleteAll(notes.getAllWithLabels().map { it.entry })
        labels.delete(labels.getAll())
    }

    private fun stored() = runBlocking {
        // A note reads as title, label list and reminder start, e.g. "Groceries[Home]5000" and
        // "Ideas[]" after addNotes().
        notes.getAllWithLabels().map { it.entry.title + it.labels.map { label -> label.name } + (it.entry.reminder?.start?.time ?: "") }.sorted()
    }


    /**
     * The picker is answered with a document backed by a file of that name, and the export counts
     * as done at its toast.
     */
    private fun export(name: String): File {
        screen.tap("Export data")
        val file = File(files.root, name)
        screen.pick(screen.document(file))
        screen.waitForMessage("Data exported")
        return file
    }

    /**
     * Doesn't wait, because an import may end in a toast or first ask for a key, so each caller
     * waits for what it expects.
     */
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
        // Unencrypted, the export is plain JSON that holds the title in quotes.
        assertTrue(file.readText().contains("\"Groceries\""))

        // The notes are removed before the import, so equality proves they came back from the
        // file.
        clearAll()
        import(file)
        screen.waitForMessage("Data imported")
        assertEquals(before, stored())
    }

    @Test
    fun importAddsAnotherDevicesNotesAndLabelsBesideTheStoredOnes() {
        // One stored note with the label Work, both given id 1 in the empty database.
        runBlocking { labels.insertRefs(listOf(CrossRef(notes.insert(note("Existing")), labels.insert(NamedItem(0, "Work", false))))) }
        // Another device's export: its ids 1 are taken here, its ids 2 are the next free ones.
        val file = files.newFile()
        // The file's label 1 is Home, not Work, so the id clash must not tie Groceries to the
        // stored Work label.
        file.writeText("""{"version":5,"entries":{
            |"1":{"mode":"TEXT","title":"Groceries","body":"milk","state":"ACTIVE","created":10,"updated":20,"content":"80","record":"UNPINNED","extra":null,"tagIds":[1,2]},
            |"2":{"mode":"TEXT","title":"Ideas","body":"","state":"ACTIVE","created":10,"updated":20,"content":"40","record":"UNPINNED","extra":null,"tagIds":[2]}},
            |"tags":{"1":{"id":1,"name":"Home","autoAdd":false},"2":{"id":2,"name":"Trips","autoAdd":false}}}""".trimMargin())

        import(file)
        screen.waitForMessage("Data imported")
        assertEquals(listOf("Existing[Work]", "Groceries[Home, Trips]", "Ideas[Trips]"), stored())
        assertEquals(listOf("Home", "Trips", "Work"), runBlocking { labels.getAll().map { it.name }.sorted() })
    }

    @Test
    fun encryptedExportAndImportBackWithTheKey() {
        addNotes()
        val before = stored()
        screen.tap("Encrypt exports")
        screen.waitFor { screen.dialog != null }
        // The key shown when encryption is turned on is taken from the dialog's last line, to be
        // typed in at import.
        val key = screen.dialogMessage.lines().last()
        screen.tap("OK")
        val file = export("backup.json")
        // Once encrypted, the file no longer holds the note title as text.
        assertFalse(file.readText().contains("Groceries"))

        clearAll()
        import(file)
        screen.waitFor { screen.dialog != null }
        // The import asks for the key in a dialog whose message ends with the tag kept in the
        // app's preferences.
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
        // Each bad file is a fresh temporary file, and the expected toast must come before the
        // next import.
        fun importText(text: String, message: String) {
            val file = files.newFile()
            file.writeText(text)
            import(file)
            screen.waitForMessage(message)
        }
        importText("not a backup", "This file is not an export of this app")
        // Two unreadable content values, then a creation date given as text, are each refused as
        // invalid data.
        importText("""{"version":5,"entries":{"9":{"mode":"TEXT","title":"x","body":"","state":"ACTIVE","created":1,"updated":1,
            |"content":"zz","record":"UNPINNED","extra":null,"tagIds":[]}},"tags":{}}""".trimMargin(), "This file's data is invalid")
        importText("""{"version":5,"entries":{"9":{"mode":"TEXT","title":"x","body":"","state":"ACTIVE","created":1,"updated":1,
            |"content":"0000","record":"UNPINNED","extra":null,"tagIds":[]}},"tags":{}}""".trimMargin(), "This file's data is invalid")
        importText("""{"version":5,"entries":{"9":{"mode":"TEXT","title":"x","body":"","state":"ACTIVE","created":"yesterday","updated":1,
            |"content":null,"record":"UNPINNED","extra":null,"tagIds":[]}},"tags":{}}""".trimMargin(), "This file's data is invalid")
        importText("""{"version":2,"entries":{},"tags":{}}""", "This file's data is invalid")
        // None of the refused files changed the stored notes, so each was rejected before anything
        // was written.
        assertEquals(before, stored())

        // A newer version's file is imported, and the user told some of it may be missing.
        importText("""{"version":6,"format":"new","entries":{"9":{"mode":"TEXT","title":"From a newer app","body":"","state":"ACTIVE",
            |"created":1,"updated":1,"content":null,"record":"UNPINNED","extra":null,"tagIds":[],"color":"red"}},"tags":{}}""".trimMargin(),
            "Data imported. The file comes from a newer version of the app: some of its data may be missing")
        // Unknown fields such as format and color are ignored, and the note is added with no
        // labels.
        assertEquals((before + "From a newer app[]").sorted(), stored())
    }

    @Test
    fun encryptedImportWithAWrongKeyChangesNothing() {
        addNotes()
        screen.tap("Encrypt exports")
        screen.waitFor { screen.dialog != null }
        val key = screen.dialogMessage.lines().last()
        screen.tap("OK")
        val file = export("backup.json")
        clearAll()

        // Another key, text that is no key, and the key cut short.
        for (wrongKey in listOf("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=", "not a key", key.dropLast(4))) {
            import(file)
            screen.waitFor { screen.dialog != null }
            screen.type(wrongKey)
            screen.tap("OK")
            screen.waitForMessage("The key is incorrect")
        }
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun zipExportHasOneTextFilePerNoteUnderUniqueNames() {
        runBlocking {
            // Two notes share a title, one title is only a blank and dots, and one holds path
            // characters.
            for (title in listOf("Report", "Report", " ..", "a/b:c")) notes.insert(note(title, "text of $title"))
        }
        screen.tap("Export as ZIP")
        val file = File(files.root, "notes.zip")
        screen.pick(screen.document(file))
        screen.waitForMessage("Data exported")

        // generateSequence stops at the null nextEntry after the last entry; each entry's bytes
        // are read before the next entry is opened.
        val entries = ZipInputStream(file.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().toString(Charsets.UTF_8) }
        }
        // The second Report gets " (1)", " .." gives Untitled, and the slash and colon become
        // underscores.
        assertEquals(setOf("Report.txt", "Report (1).txt", "Untitled.txt", "a_b_c.txt"), entries.keys)
        // Each file holds the unchanged title, a blank line, then the body.
        assertEquals("a/b:c\n\ntext of a/b:c", entries["a_b_c.txt"])
        assertEquals(" ..\n\ntext of  ..", entries["Untitled.txt"])
    }

    /** The device's document provider for the automatic export's folder: a new document is a file in [folder], or fails to write. */
    class Documents : ContentProvider() {
        /**
         * Must be set by the test before any document is created, or call fails.
         */
        lateinit var folder: File
        /**
         * Read when a document is created, not when it is written.
         */
        var failing = false

        /**
         * Answers any call as a create-document request, ignoring method and arg. The display name
         * in the extras becomes a file in folder, and the document's URI gets an output stream for
         * that file.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val file = File(folder, extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!)
            val uri = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Backups/" + file.name)
            // Copied now, so a document created while failing keeps failing even after the flag is
            // cleared.
            val fails = failing
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(uri) {
                if (fails) object : OutputStream() {
                    override fun write(b: Int) = throw IOException("No space left")
                } else file.outputStream()
            }
            // The created document's URI goes back under EXTRA_URI, where
            // DocumentsContract.createDocument reads it.
            return bundleOf(DocumentsContract.EXTRA_URI to uri)
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            const val AUTHORITY = "com.android.externalstorage.documents"
        }
    }

    @Test
    fun automaticExportWritesIntoTheFolderAndRecordsAFailure() {
        addNotes()
        val documents = Robolectric.setupContentProvider(Documents::class.java, Documents.AUTHORITY)
        documents.folder = files.newFolder("Backups")
        documents.failing = true
        screen.tap("Automatic export")
        // The folder is picked as a tree URI; the export later creates its document in it through
        // the provider's call.
        screen.pick(DocumentsContract.buildTreeDocumentUri(Documents.AUTHORITY, "primary:Backups"))
        assertTrue(screen.shows("Into primary:Backups, last export: never"))

        // The main screen's hourly check finds the export due, and the folder's file can't be written.
        val prefs = screen.container.prefs
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS)
        screen.waitFor { prefs.autoExportFailed }
        // Leaving the settings and opening them again rebuilds the screen, so its text shows the
        // recorded failure.
        screen.back()
        screen.open()
        assertTrue(screen.shows("The last automatic export failed"))

        documents.failing = false
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS)
        screen.waitFor { !prefs.autoExportFailed }
        // The failing document never opened its file, so the successful export is the only file in
        // the folder.
        val export = documents.folder.listFiles()!!.single()
        assertTrue(export.name.matches(Regex("notes_\\d{4}-\\d\\d-\\d\\d\\.json")))
        assertTrue(export.readText().contains("\"Groceries\""))
        assertTrue(prefs.lastAutoExportTime > 0)
        screen.back()
        screen.open()
        assertFalse(screen.shows("failed"))
        assertFalse(screen.shows("last export: never"))
    }
}
