/*
 * Starts two coroutines on creation, StartupCoroutine and ObserveLabels. Each later request is
 * handed to a small suspend-function class launched in viewModelScope. The mutex ties them
 * together: StartupCoroutine unlocks it once its start work is done, and requests sent through
 * runAfterStart wait on it. So a note opened from a notification isn't handled before the start.
 * Results reach the activity as one-shot events.
 */
package app.settings

import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.export.DataExporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.NoteScreenConfig
import app.model.NamedItem
import app.parcel.EnumHolder
import app.parcel.HomeDestination
import app.storage.DatabaseHelperAdapter
import app.text.edit.EventWrapper
import app.ui.binding.LayoutBinding
import execution.AlarmHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import model.EntryState
import kotlin.time.Duration.Companion.hours

/**
 * MainActivity's view model: the app's start (StartupCoroutine),
 * the drawer's labels (ObserveLabels), the notes list shown (currentHomeDestination) and the
 * requests the activity acts on.
 */
class MainViewModel(
    @JvmField val notesRepository: DatabaseHelperAdapter,
    @JvmField val labelsRepository: LayoutBinding,
    @JvmField val prefs: NoteScreenConfig,
    @JvmField val initializer: AlarmHelper,
    /** The export that automatic exports write (ExportWriter). */
    @JvmField val dataExporter: DataExporter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Locked until the start is done; RunLockedAction waits for it. */
    @JvmField
    val mutex = Mutex(true)

    /** Whose notes the home screen lists; it survives the process (saved state). */
    @JvmField
    val currentHomeDestination: MutableLiveData<HomeDestination> =
        savedStateHandle.getLiveData("home_destination", EnumHolder(EntryState.ACTIVE))

    /** Sent when the drawer picks a destination. */
    @JvmField
    val destinationSelectedEvent = MutableLiveData<EventWrapper<Unit>>()

    /**
     * Starts empty; DrawerLabelsCollector posts each changed list.
     */
    @JvmField
    val drawerLabels = MutableLiveData<List<NamedItem>>(emptyList())

    /**
     * OpenNoteAction sends the id here only when the note still exists.
     */
    @JvmField
    val openNoteEvent = MutableLiveData<EventWrapper<Long>>()

    /** An automatic export is due, into the folder given. */
    @JvmField
    val autoExportEvent = MutableLiveData<EventWrapper<String>>()

    @JvmField
    val openNoteRequestEvent = MutableLiveData<EventWrapper<OpenNoteRequest>>()

    @JvmField
    val labelEvent = MutableLiveData<EventWrapper<NamedItem>>()

    init {
        // Both are cancelled with viewModelScope, which is the only thing that ends
        // StartupCoroutine's endless loop.
        viewModelScope.launch(block = StartupCoroutine(this))
        viewModelScope.launch(block = ObserveLabels(this))
    }

    /** Opens the note [id] in the editor, if it still exists. */
    fun openNote(id: Long) {
        viewModelScope.launch(block = OpenNoteAction(this, id))
    }

    /** Runs [step] once the start is done. */
    fun runAfterStart(step: OpenNoteRequest) {
        viewModelScope.launch(block = RunLockedAction(this, step))
    }

    /** The drawer's label [item] was picked: its label comes as labelEvent. */
    fun selectLabel(item: MenuItem) {
        viewModelScope.launch(block = MenuTitleUpdater(this, item))
    }

    /**
     * StartupCoroutine waits this long between checks, and runs a cleanUp after each wait.
     */
    companion object {
        /** Time between two checks for a due automatic export (and purges of old deleted notes). */
        val AUTO_EXPORT_CHECK_INTERVAL = 1.hours
    }
}
