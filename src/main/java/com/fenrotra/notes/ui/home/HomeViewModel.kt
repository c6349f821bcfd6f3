/*
 * Builds the home list's query from the current destination, on top of NoteListViewModel.
 * setDestination stores the destination and calls refreshQuery; createQuery turns it into raw SQL
 * with bound arguments, or into the repository's reminders query. It also reports the selection's
 * combined state and the empty-list message for the destination.
 */
package com.fenrotra.notes.ui.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.RoomRawQuery
import app.export.NoteScreenConfig
import app.export.idleWaitCoroutine
import app.parcel.EnumHolder
import app.parcel.HomeDestination
import app.parcel.NamedItemHolder
import app.parcel.ParcelableEmpty
import app.storage.DatabaseHelperAdapter
import app.sync.EmptyStateInfo
import app.sync.RowFactory
import app.sync.NoteListViewModel
import app.sync.model.PinState
import app.ui.binding.LayoutBinding
import com.fenrotra.notes.R
import execution.AlarmHelper
import kotlinx.coroutines.launch
import model.EntryState

/** The home screen's list: the notes of the drawer's destination (a status, a label, or the reminders). */
class HomeViewModel(
    savedStateHandle: SavedStateHandle,
    repository: DatabaseHelperAdapter,
    linkDao: LayoutBinding,
    prefs: NoteScreenConfig,
    rowFactory: RowFactory,
    alarmHelper: AlarmHelper,
) : NoteListViewModel(savedStateHandle, repository, linkDao, prefs, rowFactory, alarmHelper) {

    /**
     * Null until the first setDestination; HomeFragment reads it to give new notes the shown
     * label.
     */
    var destination: HomeDestination? = null
        private set

    /** Lists the notes of [destination]; another destination than the last one drops the selection. */
    fun setDestination(destination: HomeDestination) {
        // Receiving an equal destination again, as a LiveData redelivers when the view is
        // recreated, changes nothing and keeps the selection.
        if (destination == this.destination) return
        // The very first destination has no selection to drop, so selectAll(false) runs only on a
        // real change.
        if (this.destination != null) selectAll(false)
        this.destination = destination
        refreshQuery()
    }

    override fun createQuery(): RoomRawQuery? {
        // Pinned notes come first, then the order the user picked (the ":sort" term), then the id.
        val order = " ORDER BY pinState = ? DESC, " + prefs.sortColumn() + ", id"
        return when (val destination = destination) {
            null -> null
            is EnumHolder -> RoomRawQuery("SELECT * FROM notes WHERE state = ?$order") {
                // Arguments bind by position: the state is placeholder 1 and the pin state in
                // ORDER BY is 2; in the label query the pin state moves to 3.
                it.bindText(1, destination.status.name)
                it.bindText(2, PinState.PINNED.name)
            }
            // A label lists its notes that aren't deleted.
            is NamedItemHolder -> RoomRawQuery("SELECT * FROM notes WHERE state != ? AND id IN " +
                    "(SELECT noteId FROM label_refs WHERE labelId = ?)$order") {
                it.bindText(1, EntryState.DELETED.name)
                it.bindLong(2, destination.label.id)
                it.bindText(3, PinState.PINNED.name)
            }
            is ParcelableEmpty -> repository.getReminderNotesQuery()
        }
    }

    override fun getState(): EntryState? = when {
        selectedEntries.isEmpty() -> null
        // Example: a selection of one ARCHIVED and one DELETED note reports ARCHIVED; any ACTIVE
        // note makes it ACTIVE; only an all-deleted selection reports DELETED.
        selectedEntries.any { it.state == EntryState.ACTIVE } -> EntryState.ACTIVE
        selectedEntries.any { it.state == EntryState.ARCHIVED } -> EntryState.ARCHIVED
        else -> EntryState.DELETED
    }

    override fun getEmptyState() = EmptyStateInfo(R.drawable.ic_empty_notes, when (val destination = destination) {
        is EnumHolder -> when (destination.status) {
            EntryState.ACTIVE -> R.string.home_empty_notes
            EntryState.ARCHIVED -> R.string.home_empty_archived
            EntryState.DELETED -> R.string.home_empty_deleted
        }
        is NamedItemHolder -> R.string.home_empty_label
        is ParcelableEmpty -> R.string.home_empty_reminders
        null -> R.string.home_empty_notes
    })

    /** Deletes every note in the trash. */
    fun emptyTrash() {
        viewModelScope.launch { repository.idleWaitCoroutine() }
    }
}
