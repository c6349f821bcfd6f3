/*
 * Holds the label screen's state: every label as last read, the set of checked ids, and the rows
 * built from both. Any change to the checks is written to the saved state and republishes the
 * rows. The database work of deleting and applying labels runs in coroutines launched in the view
 * model's scope.
 */
package app.labels.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.NamedItem
import app.text.edit.EventWrapper
import app.ui.binding.LayoutBinding
import kotlinx.coroutines.launch

/** A row of the label screen: a label and whether it is checked. */
data class LabelItem(val label: NamedItem, val checked: Boolean)

/**
 * The label screen's view model. Without note ids it manages the labels: it lists them and deletes
 * the selected ones (PollEntriesLoop asks first when one is set on a note, ReloadLabelsAction
 * deletes). With the "noteIds" argument it sets labels on those notes: the checked labels start as
 * those every note has (LabelSyncCoroutine) and confirm() applies them (SyncDiffLoop).
 */
class SyncController(
    @JvmField val savedState: SavedStateHandle,
    @JvmField val binding: LayoutBinding,
) : ViewModel() {

    /** The notes whose labels are set; empty when the labels are managed. */
    var noteIds: List<Long> = savedState["note_ids"] ?: emptyList()

    /** The checked labels: those to set on the notes, or those to delete. */
    val selectedIds: MutableSet<Long> = LinkedHashSet(savedState.get<List<Long>>("selected_ids").orEmpty())

    /** Every label, as last read. */
    private var allLabels: List<NamedItem> = emptyList()

    /** The checked labels, what deleting works on. */
    val labels: List<NamedItem> get() = allLabels.filter { it.id in selectedIds }

    @JvmField
    val itemsData = MutableLiveData<List<LabelItem>>()

    /** Asks to confirm deleting labels of which one at least is set on a note. */
    @JvmField
    val progress = MutableLiveData<EventWrapper<Unit>>()

    /** The labels are set on the notes: the screen closes. */
    @JvmField
    val finishedEvent = MutableLiveData<EventWrapper<Unit>>()

    init {
        // Runs once per view model; with no noteIds argument it gets an empty list.
        viewModelScope.launch { labelSyncCoroutine(savedState.get<LongArray>("noteIds")?.toList().orEmpty()) }
    }

    fun showLabels(list: List<NamedItem>) {
        allLabels = list
        // Each row's check comes from selectedIds, so the checks survive a new list of labels
        // arriving.
        itemsData.value = list.map { LabelItem(it, it.id in selectedIds) }
    }

    fun toggle(label: NamedItem) {
        // remove returns false when the id wasn't checked, so one call flips the check either way.
        if (!selectedIds.remove(label.id)) {
            selectedIds.add(label.id)
        }
        selectionChanged()
    }

    /** Checks every label, or none. */
    fun setBusy(all: Boolean) {
        selectedIds.clear()
        if (all) {
            // Checking all takes the labels as last read; labels not read yet aren't checked.
            allLabels.mapTo(selectedIds) { it.id }
        }
        selectionChanged()
    }

    private fun selectionChanged() {
        // Stored so the checks survive recreation; selectedIds' initializer reads them back.
        savedState["selected_ids"] = selectedIds.toList()
        showLabels(allLabels)
    }

    /** Deletes the checked labels, or asks first ([progress]) when one is set on a note. */
    fun deleteSelected() {
        viewModelScope.launch { pollEntriesLoop() }
    }

    fun deleteConfirmed() {
        viewModelScope.launch { reloadLabelsAction() }
    }

    /** Sets the checked labels on the notes, and removes the others from them. */
    fun confirm() {
        viewModelScope.launch { syncDiffLoop() }
    }
}
