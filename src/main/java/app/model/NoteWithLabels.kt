package app.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.export.CrossRef

/** A note with its labels. */
data class NoteWithLabels(
    @JvmField @Embedded val entry: EntryRow,
    @JvmField
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(CrossRef::class, parentColumn = "noteId", entityColumn = "labelId"),
    )
    val labels: List<NamedItem>,
)
