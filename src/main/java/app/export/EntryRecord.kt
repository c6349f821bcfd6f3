@file:UseSerializers(DateSerializer::class, RankSerializer::class)

package app.export

import app.model.Reminder
import app.sync.model.PinState
import entity.NoteMode
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import model.EntryState
import java.util.Date

/**
 * A note in a backup, without its id (the backup's key): [content] is its rank (null: ranked on
 * import), [record] its pin state, [extra] its reminder, [tagIds] its labels' ids in the backup.
 */
@Serializable
class EntryRecord(
    val mode: NoteMode,
    val title: String,
    val body: String,
    val state: EntryState,
    val created: Date,
    val updated: Date,
    val content: NoteContent?,
    val record: PinState,
    val extra: Reminder?,
    val tagIds: List<Long>,
)
