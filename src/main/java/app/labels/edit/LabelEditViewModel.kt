/*
 * Backs the dialog for one label. An existing label is read once, at creation, and handed to the
 * view as an event; a new one starts empty. Name checks run as the user types and again on save,
 * and each looks up the trimmed name. A save inserts or updates the label and then signals the
 * dialog to close.
 */
package app.labels.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.TaskSource
import app.export.pageExportCoroutine
import app.export.pageLoadCoroutine
import app.model.NamedItem
import app.text.edit.EventWrapper
import app.text.edit.TextCompat
import app.ui.binding.LayoutBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The label edit dialog's view model: creates the label (the "labelId" argument 0) or renames it,
 * with its "auto add" flag. A name is trimmed; a blank one, or one another label has, isn't saved.
 */
class LabelEditViewModel(savedState: SavedStateHandle, private val labelsRepository: LayoutBinding) : ViewModel() {

    /**
     * Read from the dialog's arguments; 0, which is also the value when the argument is absent,
     * means a new label.
     */
    val labelId: Long = savedState["labelId"] ?: 0L

    /** The label edited, once read, to fill the fields (CaseDispatcher kind 3). */
    @JvmField
    val labelEvent = MutableLiveData<EventWrapper<NamedItem>>()

    /** Whether the name typed is another label's (CaseDispatcher kind 7 shows it). */
    @JvmField
    val nameError = MutableLiveData(false)

    /** The label is saved: the dialog closes. */
    @JvmField
    val finishedEvent = MutableLiveData<EventWrapper<Unit>>()

    private var checkJob: Job? = null

    init {
        if (labelId != 0L) {
            // If no label is found, nothing is sent and the fields stay empty.
            viewModelScope.launch { labelsRepository.fetchPageByOffset(labelId)?.let { TextCompat.send(labelEvent, it) } }
        }
    }

    fun checkName(name: String) {
        // A new check cancels the one before it, so the answer for an older name can't overwrite
        // the answer for a newer one.
        checkJob?.cancel()
        checkJob = viewModelScope.launch { nameError.value = isTaken(name) }
    }

    fun save(name: String, autoAdd: Boolean) {
        viewModelScope.launch {
            // Checked again here, because the last check may not have finished, or the name may
            // have changed since.
            val taken = isTaken(name)
            nameError.value = taken
            if (taken || name.isBlank()) return@launch
            val label = NamedItem(labelId, name.trim(), autoAdd)
            if (labelId == 0L) labelsRepository.pageLoadCoroutine(label) else labelsRepository.pageExportCoroutine(label)
            TextCompat.notifyUnit(finishedEvent)
        }
    }

    /**
     * Looks the name up trimmed, and the label being edited doesn't count. E.g. renaming label 5
     * to " Work " while label 5 is already "Work" is allowed, but the name is taken if label 6 is
     * "Work".
     */
    private suspend fun isTaken(name: String) =
        (labelsRepository.delegate as TaskSource).getByName(name.trim()).let { it != null && it.id != labelId }
}
