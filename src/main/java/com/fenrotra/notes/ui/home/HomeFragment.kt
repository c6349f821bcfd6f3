/*
 * Configures the home list's toolbar and add buttons on top of NoteListFragment and follows the
 * drawer's destination. Each destination published by mainViewModel is handed to HomeViewModel,
 * which keeps it and queries for it, and then drives the toolbar title, the empty-trash item and
 * the add buttons' visibility. Adding a note navigates to the editor with a bundle whose keys
 * match EditFragment's arguments.
 */
package com.fenrotra.notes.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.parcel.EnumHolder
import app.parcel.HomeDestination
import app.parcel.NamedItemHolder
import app.parcel.ParcelableEmpty
import app.sync.NoteListFragment
import app.sync.addButton
import app.sync.toolbar
import app.sync.NoteListViewModel
import com.fenrotra.notes.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import entity.NoteMode
import model.EntryState

/**
 * The start screen: the notes of the destination picked in the drawer, the add button opening the
 * editor, search, sort, and "empty trash" in the deleted notes.
 */
class HomeFragment : NoteListFragment() {

    private val viewModel: HomeViewModel by viewModels()

    /**
     * NoteListFragment reaches the list through this property, so it works on the same
     * HomeViewModel instance as this fragment.
     */
    override val listViewModel: NoteListViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val navController = findNavController()
        binding.toolbar.apply {
            inflateMenu(R.menu.toolbar_home)
            setNavigationIcon(R.drawable.ic_menu_24dp)
            setNavigationContentDescription(R.string.action_open_drawer)
            setNavigationOnClickListener {
                requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout).open()
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_search -> navController.navigate(R.id.actionHomeToSearch)
                    R.id.action_sort -> navController.navigate(R.id.actionHomeToSort)
                    R.id.action_empty_trash -> confirmEmptyTrash()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
        binding.addButton.setOnClickListener { addNote(NoteMode.TEXT) }
        // The Checklist button is not in the view binding: looked up once, shown with the add button.
        val addListButton = view.findViewById<View>(R.id.add_list_button)
        addListButton.setOnClickListener { addNote(NoteMode.LIST) }
        // Order matters: setDestination runs first so that viewModel.destination is current for
        // addNote, then showDestination sets the add button's visibility, which the checklist
        // button copies.
        mainViewModel.currentHomeDestination.observe(viewLifecycleOwner) { destination ->
            viewModel.setDestination(destination)
            showDestination(destination)
            addListButton.visibility = binding.addButton.visibility
        }
    }

    private fun showDestination(destination: HomeDestination) {
        val binding = binding!!
        binding.toolbar.title = when (destination) {
            is EnumHolder -> getString(when (destination.status) {
                EntryState.ACTIVE -> R.string.drawer_notes
                EntryState.ARCHIVED -> R.string.drawer_archived
                EntryState.DELETED -> R.string.drawer_deleted
            })
            is NamedItemHolder -> destination.label.name
            is ParcelableEmpty -> getString(R.string.drawer_reminders)
        }
        // The empty-trash item shows only for the DELETED status; label and reminder destinations
        // hide it.
        val deleted = destination is EnumHolder && destination.status == EntryState.DELETED
        binding.toolbar.menu.findItem(R.id.action_empty_trash).isVisible = deleted
        // Notes are added to the active notes or a label, not to the archive or the trash.
        binding.addButton.visibility = if (destination is EnumHolder && destination.status != EntryState.ACTIVE)
            View.GONE else View.VISIBLE
    }

    /** Opens the editor on a new note of [type]; a note added while a label is shown gets that label. */
    private fun addNote(type: NoteMode) {
        // Only a label destination yields an id; statuses and reminders give 0, which EditFragment
        // reads as no label. With the label of id 7 shown, the new note gets label 7.
        val labelId = (viewModel.destination as? NamedItemHolder)?.label?.id ?: 0L
        // The keys are EditFragment's ARG_NOTE_ID, ARG_LABEL_ID and ARG_TYPE written out; noteId 0
        // makes the editor start a new note.
        findNavController().navigate(R.id.actionEditNote, bundleOf("noteId" to 0L, "labelId" to labelId, "type" to type))
    }

    private fun confirmEmptyTrash() {
        // emptyTrash runs only from the positive button; the negative button has no listener and
        // just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.empty_trash_confirm)
            .setPositiveButton(R.string.action_empty_trash) { _, _ -> viewModel.emptyTrash() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}
