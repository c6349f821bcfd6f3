/*
 * Runs the note editor screen: onViewCreated starts the fragment's NoteEditorState from the
 * arguments, then wires the list, the toolbar and the back key to it and observes its data and
 * one-shot events. Items feed the adapter, note and undo/redo state rebuild the menu, and events
 * navigate, share or show messages. The binding lives from onCreateView to onDestroyView, where it
 * is nulled and the destination listener is removed.
 */
package com.fenrotra.notes.ui.edit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.items.EditAdapter
import app.mainthread.CaseDispatcher
import app.notes.ActionClickListener
import app.notes.DispatchRunnable
import app.notes.NoteEditorState
import app.notes.TouchListener
import app.text.edit.TextCompat
import app.util.KeyboardUtils
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.edit.actions.EditActionsDialog
import com.google.android.material.snackbar.Snackbar
import entity.NoteMode

/**
 * The note editor, a destination of the navigation graph. Arguments: [ARG_NOTE_ID] (absent or 0:
 * a new note), and for a new note [ARG_TYPE] (a NoteMode, TEXT when absent) and [ARG_LABEL_ID]
 * (the label it gets; absent or 0: none). Back leaves it: the note is saved, or discarded when new
 * and blank.
 */
class EditFragment : Fragment() {

    @JvmField
    var binding: EditBinding? = null

    val viewModel: NoteEditorState by viewModels {
        (requireActivity().application as App).container.viewModelFactory
    }

    /** Back from the labels screen or the reminder dialog. */
    private val onBack = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.editFragment) viewModel.reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EditBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // Without arguments an empty bundle is used, so getLong returns 0 for both ids: a new note
        // with no label, and the type falls back to TEXT.
        val args = arguments ?: Bundle()
        val type = BundleCompat.getSerializable(args, ARG_TYPE, NoteMode::class.java) ?: NoteMode.TEXT
        viewModel.start(args.getLong(ARG_NOTE_ID), type, args.getLong(ARG_LABEL_ID))

        // The screen comes in once its rows are laid out.
        postponeEnterTransition()
        // OneShotPreDrawListener runs the runnable once, at the view's next pre-draw, and then
        // removes itself.
        OneShotPreDrawListener.add(view, DispatchRunnable(0, this))

        val adapter = EditAdapter(viewModel)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.attach(binding.list)
        binding.list.setOnTouchListener(TouchListener(binding.list, 0, this))
        // A tap on no row clears the focus and hides the keyboard.
        binding.background.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && binding.list.findChildViewUnder(event.x, event.y) == null) {
                binding.list.findFocus()?.clearFocus()
                KeyboardUtils.hideKeyboard(binding.list)
            }
            // Returning false leaves the touch unconsumed, so the background's own touch handling
            // still runs after the focus is cleared.
            false
        }

        binding.toolbar.setNavigationOnClickListener(ActionClickListener(view, 0, this))
        binding.toolbar.inflateMenu(R.menu.edit)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_undo -> viewModel.undo()
                R.id.item_redo -> viewModel.redo()
                R.id.item_share -> viewModel.shareNote()
                // Shown with childFragmentManager so that this fragment is the dialog's parent;
                // EditActionsDialog casts its parent to EditFragment to reach this view model.
                R.id.item_actions -> EditActionsDialog().show(childFragmentManager, "actions")
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        // While enabled, this callback takes the back press instead of the navigation back stack,
        // so leaving goes through viewModel.exit(); it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.exit() }
        // Added on every view creation and removed in onDestroyView; the NavController outlives
        // the view, so the two calls must stay paired.
        findNavController().addOnDestinationChangedListener(onBack)

        val owner = viewLifecycleOwner
        viewModel.items.observe(owner) { adapter.submit(it) }
        // Any of the three sources changing recomputes all four menu flags from the current
        // values, so each observer can call updateMenu without arguments.
        viewModel.noteState.observe(owner) { updateMenu() }
        viewModel.canUndo.observe(owner) { updateMenu() }
        viewModel.canRedo.observe(owner) { updateMenu() }
        TextCompat.observeEvents(viewModel.exitEvent, owner) { _: Unit -> findNavController().navigateUp() }
        TextCompat.observeEvents(viewModel.shareEvent, owner) { data: app.text.edit.FocusRequest ->
            TextCompat.shareText(this, data)
        }
        // Shown on the activity's view: it stays after the editor is left.
        TextCompat.observeEvents(viewModel.messageEvent, owner) { message: Int ->
            Snackbar.make(requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
        }
        // Both screens get a one-element id array under ARG_NOTE_IDS; coming back to this
        // destination fires onBack, which reloads the note.
        TextCompat.observeEvents(viewModel.labelsEvent, owner) { noteId: Long ->
            findNavController().navigate(R.id.actionSetLabels, bundleOf(ARG_NOTE_IDS to longArrayOf(noteId)))
        }
        TextCompat.observeEvents(viewModel.reminderEvent, owner) { noteId: Long ->
            findNavController().navigate(R.id.actionSetReminder, bundleOf(ARG_NOTE_IDS to longArrayOf(noteId)))
        }
        // The editor's messages; "can't edit in trash" is this snack bar, with a restore action.
        val errorSnackbar = lazy {
            Snackbar.make(view, R.string.edit_in_trash, Snackbar.LENGTH_LONG)
                .setAction(R.string.edit_restore) { viewModel.restoreNote() }
        }
        // errorSnackbar is passed as the Lazy itself, so the snack bar is built only on first
        // access, and one instance serves this view from then on.
        TextCompat.observeEvents(viewModel.editMessageEvent, owner, CaseDispatcher(this, 1, errorSnackbar))
    }

    private fun updateMenu() {
        val menu = binding?.toolbar?.menu ?: return
        // For a note that is not editable, undo and redo are hidden; their enabled state still
        // tracks canUndo and canRedo, where a null value counts as false.
        val editable = viewModel.isEditable
        menu.findItem(R.id.item_undo).isVisible = editable
        menu.findItem(R.id.item_redo).isVisible = editable
        menu.findItem(R.id.item_undo).isEnabled = viewModel.canUndo.value == true
        menu.findItem(R.id.item_redo).isEnabled = viewModel.canRedo.value == true
    }

    /** Leaving the app saves the changes too. */
    override fun onStop() {
        super.onStop()
        viewModel.saveNote()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        findNavController().removeOnDestinationChangedListener(onBack)
        binding = null
    }

    companion object {
        /**
         * Keys read in onViewCreated; HomeFragment and MainActivity build the same bundle with
         * these strings written out, so a rename must change them too.
         */
        const val ARG_NOTE_ID = "noteId"
        const val ARG_TYPE = "type"
        const val ARG_LABEL_ID = "labelId"

        /** The argument of the labels and reminder screens: the notes they are for. */
        const val ARG_NOTE_IDS = "noteIds"
    }
}
