/*
 * Holds a notes list screen's state. Room results from the current query flow into showResults,
 * which refreshes the stored rows of selected notes, rebuilds the items through submitItems and
 * RowFactory, and sets the placeholder and the selection summary. The selection lives in two sets,
 * ids and rows, which every selection change updates together before rebuilding the items from the
 * cached results. Subclasses supply the query, the status and the empty state. The preference
 * listener registered in init is removed in onCleared.
 */
package app.sync

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomRawQuery
import app.export.NoteScreenConfig
import app.export.RemoteSource
import app.model.EntryRow
import app.model.NoteWithLabels
import app.storage.DatabaseHelperAdapter
import app.sync.list.NoteListItem
import app.search.ui.SearchObserverContinuation
import app.text.edit.EditSnapshot
import app.text.edit.EventWrapper
import app.sync.model.PinState
import app.ui.binding.LayoutBinding
import execution.AlarmHelper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import model.EntryState

/** The selection as the list's screen shows it: how many notes, their [state] (see getState), whether all are pinned. */
class SelectionState(@JvmField val count: Int, @JvmField val state: EntryState?, @JvmField val allPinned: Boolean)

/**
 * The view model of a notes list: the notes its query
 * finds as list items, the selection (kept in the saved state under "selected_ids"), and the actions
 * on the selected notes (the files in app/sync).
 */
abstract class NoteListViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val repository: DatabaseHelperAdapter,
    @JvmField val linkDao: LayoutBinding,
    @JvmField val prefs: NoteScreenConfig,
    @JvmField val rowFactory: RowFactory,
    @JvmField val alarmHelper: AlarmHelper,
) : ViewModel() {

    /**
     * Ids of the selected notes, in the order they were picked; updateSelectionState copies them
     * into the saved state, and submitItems marks rows by membership here.
     */
    @JvmField
    val selectedIds = LinkedHashSet<Long>()

    /**
     * The selected notes' rows, one per id in selectedIds; every change updates both sets, and
     * these rows feed the count and the pin summary.
     */
    @JvmField
    val selectedEntries = LinkedHashSet<EntryRow>()

    /** Restores the selection after recreation (loadSelectedItems). */
    @JvmField
    var loadSelectionJob: Job? = null

    /**
     * Starts as an empty list, and setItems only takes non-null lists, so the !! in listItems
     * doesn't fail.
     */
    private val items = MutableLiveData<List<NoteListItem>>(emptyList())
    val itemsData: LiveData<List<NoteListItem>> get() = items
    val listItems: List<NoteListItem> get() = items.value!!

    /** The empty list's placeholder, null while the list isn't empty (or no query ran). */
    val placeholderData = MutableLiveData<EmptyStateInfo?>()
    val selectionData = MutableLiveData(SelectionState(0, null, false))

    /** Notes moved to another status, for the undo. */
    val editEvents = MutableLiveData<EventWrapper<EditSnapshot>>()

    /**
     * Null until a subclass calls refreshQuery; the collector in init reacts to every new value.
     */
    private val query = MutableStateFlow<RoomRawQuery?>(null)
    /**
     * The last results shown, reused to rebuild rows when only the selection changes.
     */
    private var results: List<NoteWithLabels> = emptyList()

    // SharedPreferences keeps its listeners weakly: this field holds it.
    private val sortListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "sort_field" || key == "sort_direction") refreshQuery()
    }

    /** The query listing this screen's notes now, null for none; it places the sort term from the preferences. */
    protected abstract fun createQuery(): RoomRawQuery?

    /** The status the selection's actions treat it as; null without a selection. */
    abstract fun getState(): EntryState?

    abstract fun getEmptyState(): EmptyStateInfo

    /** Runs [createQuery] again; the list follows the new query and every later change of its tables. */
    fun refreshQuery() {
        // flatMapLatest in init drops the old query's observation as soon as this value changes.
        query.value = createQuery()
    }

    /** Turns query results into list items; the default is one row per note. */
    protected open fun submitItems(results: List<NoteWithLabels>) {
        setItems(results.map { rowFactory.createRow(it.entry, it.labels, it.entry.id in selectedIds, false) })
    }

    fun setItems(list: List<NoteListItem>) {
        items.value = list
    }

    /**
     * ran is false only for the null query, so a missing query shows an empty list without the
     * placeholder.
     */
    private fun showResults(list: List<NoteWithLabels>, ran: Boolean) {
        results = list
        // The selected notes follow their stored state.
        for (result in list) {
            if (result.entry.id in selectedIds) {
                // Removing by id first lets the fresh row replace a stored one that may no longer
                // equal it; selected notes absent from list keep their stored rows.
                selectedEntries.removeAll { it.id == result.entry.id }
                selectedEntries += result.entry
            }
        }
        submitItems(list)
        // Example: a query that found nothing gives getEmptyState(); the null query, or any
        // non-empty result, gives null.
        placeholderData.value = if (ran && list.isEmpty()) getEmptyState() else null
        updateSelectionState()
    }

    fun toggleSelection(entry: EntryRow) {
        // remove returns true when the id was selected, so one call both tests and deselects.
        if (selectedIds.remove(entry.id)) {
            selectedEntries.removeAll { it.id == entry.id }
        } else {
            selectedIds += entry.id
            selectedEntries += entry
        }
        // Rebuilt from the cached results without a new query, so only the selected flags change.
        submitItems(results)
        updateSelectionState()
    }

    /** Selects every listed note ([selected]) or none. */
    fun selectAll(selected: Boolean) {
        selectedIds.clear()
        selectedEntries.clear()
        // Only notes in the current results are added; with selected false, both sets stay empty.
        if (selected) {
            for (result in results) {
                selectedIds += result.entry.id
                selectedEntries += result.entry
            }
        }
        submitItems(results)
        updateSelectionState()
    }

    fun updateSelectionState() {
        savedStateHandle["selected_ids"] = selectedIds.toList()
        // allPinned needs the emptiness check: all on an empty set is true, which would show an
        // empty selection as pinned.
        selectionData.value = SelectionState(selectedEntries.size, getState(),
            selectedEntries.isNotEmpty() && selectedEntries.all { it.pinState == PinState.PINNED })
    }

    /** Archives, unarchives, deletes or restores the selected notes, with an undo event. */
    fun moveSelected(state: EntryState) {
        // A copy, because selectAll(false) empties selectedEntries before the coroutine runs.
        val notes = ArrayList(selectedEntries)
        selectAll(false)
        viewModelScope.launch { moveNotes(notes, state) }
    }

    /** Pins the selected notes, or unpins them when all are pinned. */
    fun togglePinSelected() {
        viewModelScope.launch {
            // togglePinned reads the selection, so the selection is cleared only after it returns.
            togglePinned()
            selectAll(false)
        }
    }

    fun deleteSelectedForever() {
        viewModelScope.launch { deleteSelectedNotes() }
    }

    /** Copies the first selected note; [untitled] names a copy of a note without title, [copyWord] marks copies. */
    fun copySelected(untitled: String, copyWord: String) {
        viewModelScope.launch { copyFirstSelected(untitled, copyWord) }
    }

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SearchObserverContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        // viewModelScope runs on the main thread, so showResults may set LiveData values directly;
        // the collection stops when the view model is cleared.
        viewModelScope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            query.flatMapLatest { query ->
                if (query == null) {
                    // Called inside the transform, so setting the query to null clears the rows at
                    // once; emptyFlow then waits for the next query.
                    showResults(emptyList(), false)
                    emptyFlow()
                } else {
                    (repository.dao as RemoteSource).observeByQuery(query)
                }
            }.collect { showResults(it, true) }
        }
        prefs.prefs.registerOnSharedPreferenceChangeListener(sortListener)
    }

    override fun onCleared() {
        // Pairs with the registration in init, so preference changes no longer call into a cleared
        // view model.
        prefs.prefs.unregisterOnSharedPreferenceChangeListener(sortListener)
    }
}
