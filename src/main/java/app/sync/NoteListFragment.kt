/*
 * Shared base of the notes list screens. It inflates the layout, binds listViewModel's items,
 * placeholder and selection to the views, and turns taps and menu items into view model calls. The
 * selection lives in listViewModel: each change reaches showSelection, which starts, retitles or
 * ends the action mode. A user closing the mode clears the selection. A status change from
 * moveNotes comes back through editEvents and is shown with an undo held by the activity-scoped
 * history view model.
 */
package app.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.export.DataExporter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.NavUtils
import app.notes.InsetsPaddingListener
import app.parcel.SectionAdapter
import app.settings.MainViewModel
import app.sync.list.EntryListItem
import app.text.edit.EditHistoryViewModel
import app.text.edit.EditSnapshot
import app.text.edit.EventObserver
import app.text.edit.ListLoadContinuation
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import model.EntryState

/**
 * A screen listing notes (the home screen, search): the list of [listViewModel]'s items, the empty
 * placeholder, and the selection: a long tap selects a note, the action mode shows what can be done
 * with the selected notes, and a status change is shown with its undo.
 */
abstract class NoteListFragment : Fragment(), SectionAdapter.Callback, ActionMode.Callback {

    /** The container's view model factory (set by a container-injected screen). */
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    /** The view binding of R.layout.fragment_notes (DataExporter's notes-list constructor; see NoteListBinding.kt). */
    var binding: DataExporter? = null

    /**
     * Each concrete screen supplies its own model; every observer and action below goes through
     * it.
     */
    abstract val listViewModel: NoteListViewModel

    /**
     * Activity-scoped, so it is the same instance the activity uses.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Activity-scoped, so a pending undo outlives this screen's view.
     */
    private val historyViewModel: EditHistoryViewModel by activityViewModels()

    /**
     * Set in onCreateActionMode and cleared in onDestroyActionMode, so it is non-null only while
     * the mode is shown.
     */
    private var actionMode: ActionMode? = null
    /**
     * True only around the finish() call in onDestroyView.
     */
    private var keepSelection = false

    /**
     * Fragment-scoped view models come from the container's factory; activityViewModels use the
     * activity's factory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as App).container.viewModelFactory

    /** Leaving this screen for another one scales it down, coming back scales it up. */
    fun setupAnimations() = NavUtils.setupAnimations(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_notes, container, false) as CoordinatorLayout
        // The argument order is the one NoteListBinding's getters assume: add button, placeholder
        // group, list, toolbar, app bar.
        binding = DataExporter(root, root.findViewById(R.id.add_button), root.findViewById(R.id.placeholder_group),
            root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbar_layout))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is non-null from onCreateView until onDestroyView.
        val binding = binding!!
        val adapter = SectionAdapter(this)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // The list's bottom padding from the layout is read here, before any inset has been
        // applied to it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.list,
            InsetsPaddingListener(binding.list, binding.list.paddingBottom, 0))

        // Observers use viewLifecycleOwner, so they end with the view, and a view rebuilt from the
        // back stack doesn't get them twice.
        listViewModel.itemsData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A null placeholder hides the group; a non-null one also fills its image and text.
        listViewModel.placeholderData.observe(viewLifecycleOwner) { placeholder ->
            binding.placeholderGroup.visibility = if (placeholder == null) View.GONE else View.VISIBLE
            if (placeholder != null) {
                view.findViewById<ImageView>(R.id.placeholder_image).setImageResource(placeholder.imageRes)
                view.findViewById<TextView>(R.id.placeholder_text).setText(placeholder.messageRes)
            }
        }
        // When the view is rebuilt while notes are still selected, this observer gets the current
        // selection and starts the action mode again.
        listViewModel.selectionData.observe(viewLifecycleOwner, ::showSelection)
        listViewModel.editEvents.observe(viewLifecycleOwner, EventObserver(0, ::showStatusChange))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection outlives the view: ending the action mode here doesn't clear it.
        keepSelection = true
        actionMode?.finish()
        keepSelection = false
        binding = null
    }

    override fun onNoteClicked(item: EntryListItem) {
        // While any note is selected, a tap toggles that note instead of opening it; otherwise the
        // editor gets the id as "noteId".
        if (listViewModel.selectedIds.isNotEmpty()) {
            listViewModel.toggleSelection(item.entry)
        } else {
            findNavController().navigate(R.id.actionEditNote, bundleOf("noteId" to item.entry.id))
        }
    }

    override fun onNoteLongClicked(item: EntryListItem) {
        // A long tap on the first note starts the selection, and showSelection then opens the
        // action mode.
        listViewModel.toggleSelection(item.entry)
    }

    private fun showSelection(selection: SelectionState) {
        // An empty selection ends the mode, which runs onDestroyActionMode; with keepSelection
        // false, that clears the already empty selection.
        if (selection.count == 0) {
            actionMode?.finish()
            return
        }
        // startSupportActionMode runs onCreateActionMode, which stores the mode; if it returns
        // null, nothing is shown for this change.
        val mode = actionMode ?: (requireActivity() as AppCompatActivity).startSupportActionMode(this) ?: return
        mode.title = resources.getQuantityString(R.plurals.selection_count, selection.count, selection.count)
        // invalidate runs onPrepareActionMode, so the menu follows the new selection.
        mode.invalidate()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        mode.menuInflater.inflate(R.menu.selection, menu)
        NavUtils.tintMenuIcons(ContextCompat.getColor(requireContext(), R.color.action_mode_icons), menu)
        animateStatusBar(true)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The mode is started only from showSelection, an observer of selectionData, so a value is
        // present here.
        val selection = listViewModel.selectionData.value!!
        val state = selection.state
        // Example: a selection of archived notes shows reminder, labels, unarchive and delete,
        // while pin, unpin, archive, restore and delete forever stay hidden. Pin and unpin never
        // show together; allPinned picks one.
        menu.findItem(R.id.action_pin).isVisible = state == EntryState.ACTIVE && !selection.allPinned
        menu.findItem(R.id.action_unpin).isVisible = state == EntryState.ACTIVE && selection.allPinned
        menu.findItem(R.id.action_reminder).isVisible = state != EntryState.DELETED
        menu.findItem(R.id.action_labels).isVisible = state != EntryState.DELETED
        menu.findItem(R.id.action_archive).isVisible = state == EntryState.ACTIVE
        menu.findItem(R.id.action_unarchive).isVisible = state == EntryState.ARCHIVED
        menu.findItem(R.id.action_delete).isVisible = state != EntryState.DELETED
        menu.findItem(R.id.action_restore).isVisible = state == EntryState.DELETED
        menu.findItem(R.id.action_delete_forever).isVisible = state == EntryState.DELETED
        // Copy needs exactly one note, since copyFirstSelected copies only the first selected one.
        menu.findItem(R.id.action_copy).isVisible = selection.count == 1
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Read before the action runs; the reminder and labels screens get this array as
        // "noteIds", which ReminderState reads.
        val noteIds = listViewModel.selectedIds.toLongArray()
        when (item.itemId) {
            R.id.action_pin, R.id.action_unpin -> listViewModel.togglePinSelected()
            R.id.action_reminder -> findNavController().navigate(R.id.actionSetReminder, bundleOf("noteIds" to noteIds))
            R.id.action_labels -> findNavController().navigate(R.id.actionSetLabels, bundleOf("noteIds" to noteIds))
            R.id.action_archive -> listViewModel.moveSelected(EntryState.ARCHIVED)
            // Unarchive and restore both move to ACTIVE; showStatusChange tells them apart by the
            // old state.
            R.id.action_unarchive, R.id.action_restore -> listViewModel.moveSelected(EntryState.ACTIVE)
            R.id.action_delete -> listViewModel.moveSelected(EntryState.DELETED)
            R.id.action_delete_forever -> listViewModel.deleteSelectedForever()
            R.id.action_copy -> listViewModel.copySelected(getString(R.string.edit_copy_untitled_name), getString(R.string.edit_copy_suffix))
            // The mode stays open after an action; it ends when the selection becomes empty, as
            // after copyFirstSelected or deleteSelectedNotes clear it.
            R.id.action_select_all -> listViewModel.selectAll(true)
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Closing the mode from its bar or with back clears the selection; only onDestroyView's
        // finish keeps it.
        actionMode = null
        if (!keepSelection) {
            listViewModel.selectAll(false)
        }
        animateStatusBar(false)
    }

    /**
     * The status bar takes the action mode's colour while it is [shown]; when it ends, it goes back
     * to the app bar's colour and is then given back transparent.
     */
    private fun animateStatusBar(shown: Boolean) {
        // colorSurface falls back to 0 when the theme doesn't resolve it.
        val barColor = MaterialColors.getColor(requireContext(), com.google.android.material.R.attr.colorSurface, 0)
        val modeColor = ContextCompat.getColor(requireContext(), R.color.action_mode_status_bar)
        if (shown) {
            @Suppress("DEPRECATION")
            requireActivity().window.statusBarColor = modeColor
        } else {
            // The fade from the mode's colour back to the surface colour lasts as long as the
            // fragment transition.
            val duration = resources.getInteger(R.integer.fragment_transition_duration).toLong()
            NavUtils.animateBackgroundColor(this, modeColor, barColor, duration, true)
        }
    }

    /** Tells how many notes went to the archive, the trash or back, with an undo that saves them back as they were. */
    private fun showStatusChange(change: EditSnapshot) {
        // Stored on the activity-scoped model, so the undo can still use it after this view is
        // gone.
        historyViewModel.currentState = change
        // The when covers every state, so it needs no else. A move to ACTIVE from the trash reads
        // as restored, and any other move to ACTIVE as unarchived; oldState is the first moved
        // row's state.
        val message = when (change.newState) {
            EntryState.ARCHIVED -> R.plurals.message_archived
            EntryState.DELETED -> R.plurals.message_deleted
            EntryState.ACTIVE -> if (change.oldState == EntryState.DELETED) R.plurals.message_restored else R.plurals.message_unarchived
        }
        // The plural is picked by the number of moved rows; moving 3 notes gives the plural form
        // with 3.
        val count = change.migrations.size
        Snackbar.make(requireView(), resources.getQuantityString(message, count, count), Snackbar.LENGTH_LONG)
            .setAction(R.string.action_undo) {
                // Launched in the history model's scope, so leaving this screen doesn't cancel it.
                historyViewModel.viewModelScope.launch { ListLoadContinuation(historyViewModel, change) }
            }
            .show()
    }
}
