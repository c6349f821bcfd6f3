/*
 * Declares the Room database of notes, labels and their cross references, with Converters for
 * column types Room can't store itself. MIGRATIONS lifts an older file one version at a time, and
 * Room chains the steps: a version 2 file runs 2 to 3, then 3 to 4, then 4 to 5.
 */
package com.fenrotra.notes.model

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.export.CrossRef
import app.export.RemoteSource
import app.export.TaskSource
import app.model.Converters
import app.model.EntryRow
import app.model.NamedItem
import com.fenrotra.recurpicker.Recurrence

/** The notes database, file "notes_db". */
@Database(entities = [EntryRow::class, NamedItem::class, CrossRef::class], version = 5, exportSchema = false)
@TypeConverters(Converters::class)
abstract class NotesDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these accessors.
     */
    abstract fun noteDao(): RemoteSource

    abstract fun labelDao(): TaskSource

    companion object {
        /**
         * From a database of an older version: 2 added labels, 3 reminders, 4 recurring reminders
         * (recurrence and count), 5 the labels' "auto add" flag.
         */
        @JvmField
        val MIGRATIONS: Array<Migration> = arrayOf(
            migration(1) {
                // IF NOT EXISTS lets this step run even when the table is already there.
                it.execSQL("CREATE TABLE IF NOT EXISTS `labels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")
                // The composite key allows one link per note and label pair, and the cascades drop
                // links when their note or label is deleted.
                it.execSQL("CREATE TABLE IF NOT EXISTS `label_refs` (`noteId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, PRIMARY KEY(`noteId`, `labelId`), FOREIGN KEY(`noteId`) REFERENCES `notes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`labelId`) REFERENCES `labels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The primary key starts with noteId, so lookups by labelId alone need this index.
                it.execSQL("CREATE INDEX IF NOT EXISTS `index_label_refs_labelId` ON `label_refs` (`labelId`)")
            },
            migration(2) {
                // The columns are nullable, so existing notes get NULL in all three.
                it.execSQL("ALTER TABLE notes ADD COLUMN reminder_start INTEGER")
                it.execSQL("ALTER TABLE notes ADD COLUMN reminder_next INTEGER")
                it.execSQL("ALTER TABLE notes ADD COLUMN reminder_done INTEGER")
            },
            migration(3) {
                // Also nullable; existing rows hold NULL until the update below.
                it.execSQL("ALTER TABLE notes ADD COLUMN reminder_recurrence TEXT")
                it.execSQL("ALTER TABLE notes ADD COLUMN reminder_count INTEGER")
                // Reminders from before recurrences were one-off ones.
                it.prepare("UPDATE notes SET reminder_recurrence = ?, reminder_count = 0 WHERE reminder_start IS NOT NULL").use { update ->
                    update.bindText(1, Converters().toText(Recurrence.DOES_NOT_REPEAT))
                    // A single step runs the whole UPDATE; the recurrence is bound in the text
                    // form Converters produces.
                    update.step()
                }
            },
            migration(4) {
                // SQLite needs a default to add a NOT NULL column, so every existing label gets 0.
                it.execSQL("ALTER TABLE labels ADD COLUMN autoAdd INTEGER NOT NULL DEFAULT 0")
            },
        )

        /**
         * Each step upgrades from to from + 1, so migration(3) goes from version 3 to version 4.
         */
        private fun migration(from: Int, steps: (SQLiteConnection) -> Unit) = object : Migration(from, from + 1) {
            override fun migrate(connection: SQLiteConnection) = steps(connection)
        }
    }
}
