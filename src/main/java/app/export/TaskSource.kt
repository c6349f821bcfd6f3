/*
 * Declares the Room queries for labels and for label_refs, the table that links labels to notes.
 * Room implements the abstract methods: suspend ones run once, while observeAll's Flow emits again
 * whenever either table changes. Refs are inserted and deleted in lists.
 */
package app.export

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import app.model.NamedItem
import kotlinx.coroutines.flow.Flow

/** The labels DAO, with the labels set on notes (Room generates its body). */
@Dao
abstract class TaskSource(@JvmField val db: RoomDatabase) {

    @Insert
    abstract suspend fun insert(label: NamedItem): Long

    @Update
    abstract suspend fun update(label: NamedItem)

    @Delete
    abstract suspend fun delete(labels: List<NamedItem>)

    /**
     * Null when no label has this id.
     */
    @Query("SELECT * FROM labels WHERE id = :id")
    abstract suspend fun getById(id: Long): NamedItem?

    @Query("SELECT * FROM labels WHERE name = :name")
    abstract suspend fun getByName(name: String): NamedItem?

    @Query("SELECT * FROM labels ORDER BY name")
    abstract suspend fun getAll(): List<NamedItem>

    /** All labels, observed over the labels and label_refs tables. */
    @Query("SELECT labels.* FROM labels LEFT JOIN label_refs ON labelId = labels.id GROUP BY labels.id ORDER BY name")
    abstract fun observeAll(): Flow<List<NamedItem>>

    /** The ids of the labels set on note [noteId]. */
    @Query("SELECT labelId FROM label_refs WHERE noteId = :noteId")
    abstract suspend fun getLabelIds(noteId: Long): List<Long>

    /** The number of notes label [labelId] is set on. */
    @Query("SELECT COUNT(*) FROM label_refs WHERE labelId = :labelId")
    abstract suspend fun countRefs(labelId: Long): Int

    /**
     * A ref pair that is already stored is skipped instead of failing, so setting a label that a
     * note already has does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertRefs(refs: List<CrossRef>)

    @Delete
    abstract suspend fun deleteRefs(refs: List<CrossRef>)
}
