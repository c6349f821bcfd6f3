/*
 * Declares the Room queries on the notes table that export, import and the list screens use; Room
 * generates the implementation. The relation queries run in a transaction so each note and its
 * labels are read together, and the raw query's flow emits again when notes, labels or their links
 * change.
 */
package app.export

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.Transaction
import androidx.room.Update
import app.model.EntryRow
import app.model.NamedItem
import app.model.NoteWithLabels
import kotlinx.coroutines.flow.Flow
import model.EntryState

/** The notes DAO (Room generates its body). [db] is the database it runs on. */
@Dao
abstract class RemoteSource(@JvmField val db: RoomDatabase) {

    /**
     * Returns the id of the row written, and syncEntries uses that id for the note's label links.
     */
    @Insert
    abstract suspend fun insert(note: EntryRow): Long

    @Update
    abstract suspend fun update(note: EntryRow)

    @Delete
    abstract suspend fun delete(note: EntryRow)

    /**
     * Updates, in one call, the rows whose primary keys match the given notes.
     */
    @Update
    abstract suspend fun updateAll(notes: List<EntryRow>)

    @Delete
    abstract suspend fun deleteAll(notes: List<EntryRow>)

    /**
     * Returns null when no note has this id.
     */
    @Query("SELECT * FROM notes WHERE id = :id")
    abstract suspend fun getById(id: Long): EntryRow?

    /** The note added last, null without notes. */
    @Query("SELECT * FROM notes ORDER BY id DESC LIMIT 1")
    abstract suspend fun getLatest(): EntryRow?

    @Transaction
    @Query("SELECT * FROM notes WHERE id = :id")
    abstract suspend fun getWithLabels(id: Long): NoteWithLabels?

    @Transaction
    @Query("SELECT * FROM notes")
    abstract suspend fun getAllWithLabels(): List<NoteWithLabels>

    /** The lowest rank (the first note in custom order), null without notes. */
    @Query("SELECT MIN(sortKey) FROM notes")
    abstract suspend fun getLowestSortKey(): NoteContent?

    /** Deletes the notes in [state] last changed before [cutoff] (milliseconds). */
    @Query("DELETE FROM notes WHERE state = :state AND updated < :cutoff")
    abstract suspend fun deleteOlderThan(state: EntryState, cutoff: Long)

    /** Notes with their labels, by a query over the notes table, observed. */
    @Transaction
    @RawQuery(observedEntities = [EntryRow::class, NamedItem::class, CrossRef::class])
    abstract fun observeByQuery(query: RoomRawQuery): Flow<List<NoteWithLabels>>
}
