/*
 * Hosts the navigation graph beside a drawer and relays between the drawer, MainViewModel and the
 * NavController. A drawer tap either publishes a home destination through selectDestination or
 * navigates to a screen; MainViewModel's events then close the drawer, return to the home screen,
 * select labels and open notes. The drawer's checked item follows currentHomeDestination, and its
 * label items are rebuilt from drawerLabels.
 */
package com.fenrotra.notes.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.mainthread.CaseDispatcher
import app.model.NamedItem
import app.parcel.EnumHolder
import app.parcel.HomeDestination
import app.parcel.NamedItemHolder
import app.parcel.ParcelableEmpty
import app.settings.MainViewModel
import app.settings.OpenNoteRequest
import app.settings.autoExport
import app.storage.DatabaseHelperAdapter
import app.text.edit.EventObserver
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.navigation.NavigationView
import kotlin.jvm.internal.Ref
import model.EntryState

/**
 * The app's screen: the navigation drawer (the notes, the reminders, the labels, the archive, the
 * trash, the labels' editor, the settings) beside the screens of the navigation graph, starting on
 * the home screen.
 */
class MainActivity : AppCompatActivity() {

    val viewModel: MainViewModel by viewModels()

    /** The view binding of R.layout.activity_main (DatabaseHelperAdapter kind 0): the drawer and its navigation view. */
    private lateinit var binding: DatabaseHelperAdapter
    private lateinit var navController: NavController

    /** Publishes the home screen's destination picked and tells the home screen to show it; the ref keeps the last one. */
    private val selectDestination = CaseDispatcher(this, 4, Ref.ObjectRef<HomeDestination>())

    /**
     * Both getters cast binding's views on each call, so they need onCreate to have set binding
     * first; lateinit access throws otherwise.
     */
    private val drawerLayout get() = binding.primary as DrawerLayout
    private val navView get() = binding.secondary as NavigationView

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as App).container.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null) as DrawerLayout
        // The root fills both of the first two slots, and it is the DrawerLayout that drawerLayout
        // returns; the nav view is the third.
        binding = DatabaseHelperAdapter(root, root, root.findViewById(R.id.nav_view))
        setContentView(root)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        navView.setNavigationItemSelectedListener { item ->
            onDrawerItemSelected(item)
            true
        }
        viewModel.drawerLabels.observe(this, ::showLabels)
        viewModel.currentHomeDestination.observe(this, ::checkDrawerItem)
        // popBackStack to homeFragment with inclusive false keeps the home screen and drops any
        // screen above it.
        viewModel.destinationSelectedEvent.observe(this, EventObserver(0) { _: Unit ->
            drawerLayout.close()
            navController.popBackStack(R.id.homeFragment, false)
        })
        viewModel.labelEvent.observe(this, EventObserver(0) { label: NamedItem -> selectDestination(NamedItemHolder(label)) })
        // The request's note id goes to openNote; navigation happens only when openNoteEvent
        // delivers an id, with a bundle holding just noteId.
        viewModel.openNoteRequestEvent.observe(this, EventObserver(0) { step: OpenNoteRequest -> viewModel.openNote(step.noteId) })
        viewModel.autoExportEvent.observe(this, EventObserver(0) { folder: String -> viewModel.autoExport(this, folder) })
        viewModel.openNoteEvent.observe(this, EventObserver(0) { id: Long ->
            navController.navigate(R.id.actionEditNote, bundleOf("noteId" to id))
        })
        // Only a fresh start reads the launch intent; after a recreation the same intent would
        // otherwise open the note again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** An intent with a note id (a reminder's notification) opens that note once the start is done. */
    private fun handleIntent(intent: Intent) {
        val noteId = intent.getLongExtra(EXTRA_NOTE_ID, 0L)
        // An intent without the extra yields 0, which is treated as no note.
        if (noteId != 0L) {
            viewModel.runAfterStart(OpenNoteRequest(noteId))
        }
    }

    private fun onDrawerItemSelected(item: MenuItem) {
        // Label items are added with Menu.NONE as their id, so they cannot be matched here by id;
        // they fall to the else branch, which passes the MenuItem itself.
        when (item.itemId) {
            R.id.drawer_item_notes -> selectDestination(EnumHolder(EntryState.ACTIVE))
            R.id.drawer_item_reminders -> selectDestination(ParcelableEmpty.EMPTY)
            R.id.drawer_item_archived -> selectDestination(EnumHolder(EntryState.ARCHIVED))
            R.id.drawer_item_deleted -> selectDestination(EnumHolder(EntryState.DELETED))
            R.id.drawer_item_edit_labels -> openScreen(R.id.actionEditLabels)
            R.id.drawer_item_settings -> openScreen(R.id.actionSettings)
            // A label's item has its name as title only.
            else -> viewModel.selectLabel(item)
        }
    }

    private fun openScreen(actionId: Int) {
        drawerLayout.close()
        navController.navigate(actionId)
    }


    private fun showLabels(labels: List<NamedItem>) {
        val menu = navView.menu
        // Removing the whole group and adding it again makes the drawer mirror the list exactly;
        // example: the label at index 2 gets order 102, so labels keep the list's order.
        menu.removeGroup(R.id.drawer_group_labels)
        labels.forEachIndexed { index, label ->
            menu.add(R.id.drawer_group_labels, Menu.NONE, LABELS_ORDER + index, label.name).isCheckable = true
        }
        // The rebuilt items start unchecked, so the current destination is checked again in case
        // it is a label.
        viewModel.currentHomeDestination.value?.let(::checkDrawerItem)
    }

    private fun checkDrawerItem(destination: HomeDestination) {
        val menu = navView.menu
        // A label is found by its title within the label group, since its items carry no id; when
        // two labels share a name, the first in the menu is checked.
        val item = when (destination) {
            is EnumHolder -> menu.findItem(when (destination.status) {
                EntryState.ACTIVE -> R.id.drawer_item_notes
                EntryState.ARCHIVED -> R.id.drawer_item_archived
                EntryState.DELETED -> R.id.drawer_item_deleted
            })
            is ParcelableEmpty -> menu.findItem(R.id.drawer_item_reminders)
            is NamedItemHolder -> (0 until menu.size()).map { menu.getItem(it) }
                .firstOrNull { it.groupId == R.id.drawer_group_labels && it.title == destination.label.name }
        }
        // No match, such as for a renamed or removed label, leaves the previous check as it is.
        if (item != null) {
            navView.setCheckedItem(item)
        }
    }

    companion object {
        /** The note an intent asks to open (the extra a reminder's alarm carries too). */
        const val EXTRA_NOTE_ID = "com.fenrotra.notes.reminder.NOTE_ID"

        /** The drawer's label items come after the notes and reminders, before the archive. */
        private const val LABELS_ORDER = 100
    }
}
