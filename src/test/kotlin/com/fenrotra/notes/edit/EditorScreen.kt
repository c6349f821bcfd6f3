/*
 * Wraps a Robolectric-run MainActivity with the taps, typing and waits the editor tests need, and
 * reads back both view state and database rows. Every action drives views or the navigation
 * controller, then lets the main looper run. Actions whose results land later poll with waitUntil,
 * which idles and sleeps until a condition holds, or fails the test after 300 rounds. Editor rows
 * are found by their view type in the editor's list, and notes are read straight from the DAO.
 */
package com.fenrotra.notes.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.export.NoteContent
import app.export.insertEntry
import app.items.ItemHolder
import app.items.TextHolder
import app.model.EntryRow
import app.model.NoteWithLabels
import app.sync.model.PinState
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.edit.EditFragment
import com.fenrotra.notes.ui.main.MainActivity
import com.google.android.material.navigation.NavigationView
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** The app started as Android starts it (MainActivity), and what a user does in the editor. */
class EditorScreen {
    /**
     * setup() takes the activity through create, start and resume, so the home screen is up before
     * any test step.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val container = (activity.application as App).container
    /**
     * The nav host fragment whose navController switches between the home screen and the editor.
     */
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav: NavController = host.navController

    init {
        // Lets the startup work posted to the main looper run before the first test step.
        idle()
    }

    /**
     * Inserts through the repository, bypassing the UI; callers use the result as the new note's
     * id.
     */
    fun insert(title: String, body: String = "", type: NoteMode = NoteMode.TEXT, state: EntryState = EntryState.ACTIVE,
               rank: NoteContent = NoteContent.INITIAL) =
        runBlocking {
            container.notesRepository.insertEntry(
                EntryRow(0, type, title, body, state, Date(), Date(), rank, PinState.UNPINNED, null))
        }

    /** The home screen's add button (a new text note), or [button]: the checklist button. */
    fun tapAdd(button: Int = R.id.add_button) {
        // The new note is in the database as soon as the editor opens, so the wait looks for one
        // more note and for editor rows.
        val count = notes().size
        activity.findViewById<View>(button).performClick()
        waitUntil("the new note is shown") { notes().size == count + 1 && rows().isNotEmpty() }
    }

    /** Taps the note [title] in the list on screen. */
    fun tapNote(title: String) {
        // The row may appear only after a few looper passes, so it is polled for.
        waitUntil("the note $title in the list") { noteRow(title) != null }
        noteRow(title)!!.performClick()
        waitUntil("the note is shown") { rows().isNotEmpty() }
    }

    private fun noteRow(title: String): View? {
        // Only rows attached to the RecyclerView are searched, so a note scrolled off screen isn't
        // found.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title_txv)?.text?.toString() == title }
    }

    /** Picks the item [id] of the navigation drawer. */
    fun pickDrawerItem(id: Int) {
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu as MenuBuilder
        // performItemAction runs the drawer item's listener as a tap would, without opening the
        // drawer.
        menu.performItemAction(menu.findItem(id), 0)
        idle()
    }

    /** Taps the preference [title] in the settings, opened from the drawer, and comes back. */
    fun tapSetting(title: String) {
        pickDrawerItem(R.id.drawer_item_settings)
        // Depth-first search for a TextView whose text is exactly title.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == title) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Climbs from that text to its first clickable ancestor and clicks it; first() fails if
        // there is none.
        generateSequence(find(activity.window.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        // Back returns from the settings to the screen shown before them.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Opens the editor on a new note as the app's graph does, with the arguments a screen gives it. */
    fun openNewNote(type: NoteMode, labelId: Long = 0) {
        val count = notes().size
        // Navigates with the editor's arguments directly, without tapping any button.
        nav.navigate(R.id.actionEditNote, bundleOf(EditFragment.ARG_TYPE to type, EditFragment.ARG_LABEL_ID to labelId))
        waitUntil("the new note is shown") { notes().size == count + 1 && rows().isNotEmpty() }
    }

    /**
     * The nav host's primary fragment; the cast fails when the editor isn't the current screen.
     */
    val editor get() = host.childFragmentManager.primaryNavigationFragment as EditFragment

    val isEditorShown get() = nav.currentDestination?.id == R.id.editFragment

    private val list: RecyclerView get() = editor.binding!!.list

    /** The editor's rows on screen, in order. */
    fun rows(): List<RecyclerView.ViewHolder> {
        // Returns an empty list instead of failing while another screen is shown or the editor's
        // view is gone, so waitUntil can poll on it.
        if (!isEditorShown || editor.binding == null) return emptyList()
        // Child order can differ from adapter order, so the rows are sorted by adapter position.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .sortedBy { it.bindingAdapterPosition }
    }

    /**
     * The rows' view types are layout ids, so the title row is the one inflated from
     * item_edit_title.
     */
    val title get() = rows().first { it.itemViewType == R.layout.item_edit_title } as TextHolder
    val content get() = rows().first { it.itemViewType == R.layout.item_edit_content } as TextHolder
    /**
     * Checklist item rows, in adapter order.
     */
    val items get() = rows().filterIsInstance<ItemHolder>()

    /** Types [text] at the end of [field]. */
    fun type(field: EditText, text: String) {
        // Focus first and the caret at the end, as when a user taps into the field before typing.
        field.requestFocus()
        field.setSelection(field.length())
        // Inserting into the Editable fires the field's text watchers, as typing does.
        field.text.insert(field.length(), text)
        idle()
    }

    /** The keyboard's "next" key in [field]. */
    fun pressNext(field: EditText) {
        // Calls the field's editor action directly, as the keyboard's Next key would.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        idle()
    }

    fun tapMenu(id: Int) {
        // Runs the toolbar item's action as a tap would, without the overflow menu being open.
        editor.binding!!.toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    fun tapAddItem() {
        // Looked up inside the list, so the add-item row must be on screen.
        list.findViewById<View>(R.id.add_item_button).performClick()
        idle()
    }

    fun pressBack() {
        // The same back press the system delivers; waits until navigation has left the editor.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the editor is left") { !isEditorShown }
    }

    /** The toolbar's up arrow. */
    fun tapUp() {
        val toolbar = editor.binding!!.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        waitUntil("the editor is left") { !isEditorShown }
    }

    /** The snack bar's text, or its action tapped. */
    fun snackbar(tapAction: Boolean = false): String {
        // The action is tapped before the text is read, so the text returned is the snack bar
        // shown after the tap.
        if (tapAction) activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    /**
     * Read fresh from the DAO on each call, blocking until the query returns.
     */
    fun notes(): List<NoteWithLabels> = runBlocking { container.database.noteDao().getAllWithLabels() }

    /**
     * Advances the main looper's clock by 20 ms, running every task due by then, including short
     * delayed ones.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitUntil(what: String, condition: () -> Boolean) {
        // Up to 300 rounds of 20 ms looper time plus 10 ms of real sleep; the sleep lets work on
        // other threads make progress.
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // fail throws, so a timeout ends the test and names what it was waiting for.
        fail("timed out: $what")
    }

    fun close() {
        // The snack bars shown time out: the next test's snack bar doesn't take the place of one of this activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The database is closed before its file is deleted, so the next test's activity starts on
        // an empty store.
        container.database.close()
        activity.deleteDatabase("notes_db")
    }
}
