/*
 * The Room entity for a note row, with conversions to a checklist and to plain text.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.export.NoteContent
import app.sync.model.PinState
import entity.NoteMode
import model.EntryState
import java.util.Date

/**
 * A note. A checklist's [body] holds one item a line, each starting with [UNCHECKED] or [CHECKED].
 * [updated] is also the time a note went to the trash.
 */
@Entity(tableName = "notes")
data class EntryRow(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long,
    @JvmField val type: NoteMode,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val state: EntryState,
    @JvmField val created: Date,
    @JvmField val updated: Date,
    @JvmField val sortKey: NoteContent,
    @JvmField val pinState: PinState,
    @JvmField @Embedded(prefix = "reminder_") val reminder: Reminder?,
) {
    /** This note as a checklist: each non-blank line of a text note becomes an unchecked item. */
    fun toListRow(): EntryRow = if (type == NoteMode.LIST) this else copy(
        type = NoteMode.LIST,
        body = body.lines().filter { it.isNotBlank() }.joinToString("\n") { UNCHECKED + it },
    )

    /** The title, [lineBreaks] line breaks and the body; the body alone when the title is blank. */
    fun toText(lineBreaks: Int): String =
        if (title.isBlank()) body else title + "\n".repeat(lineBreaks) + body

    /**
     * The checklist line markers. Both are four characters long, which the editor relies on when
     * it strips either one by CHECKED.length.
     */
    companion object {
        const val CHECKED = "[x] "
        /**
         * toListRow puts this before each line. E.g. the body "milk\n \neggs" becomes "[ ] milk\n[
         * ] eggs".
         */
        const val UNCHECKED = "[ ] "
    }
}
