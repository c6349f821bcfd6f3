/*
 * A Room join row that links notes to labels, with one row for each note and label pair.
 */
package app.export

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.model.EntryRow
import app.model.NamedItem

/** A label set on a note. Deleting either side deletes the ref. */
@Entity(
    tableName = "label_refs",
    primaryKeys = ["noteId", "labelId"],
    foreignKeys = [
        ForeignKey(entity = EntryRow::class, parentColumns = ["id"], childColumns = ["noteId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = NamedItem::class, parentColumns = ["id"], childColumns = ["labelId"], onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("labelId")],
)
/**
 * The composite key stops a pair from being linked twice, and the labelId index serves lookups and
 * cascades from the label side.
 */
data class CrossRef(val noteId: Long, val labelId: Long)
