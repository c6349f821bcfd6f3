/*
 * Writes legacy database files by hand with raw SQLite, then starts the app and checks what the
 * screens and the DAO show after migration. oldDatabase must run before screen.start, so that the
 * app opens an existing file instead of creating one. The file's user version tells the app where
 * migration begins. NOTES is left without its closing parenthesis, so each version can append its
 * own extra columns.
 */
package com.fenrotra.notes.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.fenrotra.notes.R
import com.fenrotra.notes.home.Screen
import com.fenrotra.recurpicker.Recurrence
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app started on a database file an older version wrote (NotesDatabase.MIGRATIONS run as it opens). */
@RunWith(RobolectricTestRunner::class)
class OldDatabaseTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()

    /** Writes the file "notes_db" as [version] left it: its [tables], then its [rows]. */
    private fun oldDatabase(version: Int, vararg tables: String, rows: SQLiteDatabase.() -> Unit) {
        // The same file name the app opens, in the app's database directory.
        val file = screen.container.contextModule.context.getDatabasePath("notes_db")
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            tables.forEach(db::execSQL)
            db.rows()
            db.version = version
        }
    }

    /** A text note of the notes table's first columns, and [more]. */
    private fun SQLiteDatabase.note(title: String, rank: Int, vararg more: Pair<String, Long>) = insertOrThrow("notes", null, ContentValues().apply {
        put("type", "TEXT"); put("title", title); put("body", ""); put("state", "ACTIVE"); put("created", 1_000L)
        put("updated", 1_000L); put("sortKey", byteArrayOf(rank.toByte())); put("pinState", "UNPINNED")
        // Extra columns are written as Long values, which fits the version 3 reminder columns.
        for ((column, value) in more) put(column, value)
    })

    @Test
    fun theNotesOfAVersion1DatabaseAreListed() {
        // The closing parenthesis completes the version 1 notes table, with no extra columns.
        oldDatabase(1, "$NOTES)") {
            note("Older", 0x80)
            note("Newer", 0x7f)
        }
        // Newer is listed first because its key 0x7f is below Older's 0x80.
        screen.start().showsRows("Newer", "Older")
    }

    /** Version 3's reminders were one-off ones, and its labels had no "auto add" flag. */
    @Test
    fun aVersion3ReminderRepeatsNotAndTheLabelsStay() {
        // Version 3 adds three reminder columns to notes, plus a labels table and a label_refs
        // table whose rows cascade when either side is deleted.
        oldDatabase(3, "$NOTES, `reminder_start` INTEGER, `reminder_next` INTEGER, `reminder_done` INTEGER)",
            "CREATE TABLE `labels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)",
            "CREATE TABLE `label_refs` (`noteId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, PRIMARY KEY(`noteId`, `labelId`), " +
                "FOREIGN KEY(`noteId`) REFERENCES `notes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                "FOREIGN KEY(`labelId`) REFERENCES `labels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_label_refs_labelId` ON `label_refs` (`labelId`)") {
            // A start and next time of 5000 ms with done 0 make a pending reminder, so the note
            // belongs in the reminders list.
            val id = note("Call", 0x80, "reminder_start" to 5_000L, "reminder_next" to 5_000L, "reminder_done" to 0L)
            val label = insertOrThrow("labels", null, ContentValues().apply { put("name", "Work") })
            // Links the note to the label through the row ids the two inserts returned.
            execSQL("INSERT INTO label_refs VALUES (?, ?)", arrayOf(id, label))
        }
        screen.start().pick(R.id.drawer_item_reminders)
        screen.showsRows("Call")
        // single() also checks that the migration kept exactly one note.
        val note = runBlocking { screen.container.database.noteDao().getAllWithLabels() }.single()
        assertEquals(Recurrence.DOES_NOT_REPEAT, note.entry.reminder!!.recurrence)
        // The label keeps its name and gets false in the auto-add column that the migration adds.
        assertEquals(listOf("Work" to false), note.labels.map { it.name to it.autoAdd })
    }

    private companion object {
        /** The notes table of version 1, open for more columns. */
        const val NOTES = "CREATE TABLE `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, " +
            "`title` TEXT NOT NULL, `body` TEXT NOT NULL, `state` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
            "`updated` INTEGER NOT NULL, `sortKey` BLOB NOT NULL, `pinState` TEXT NOT NULL"
    }
}
