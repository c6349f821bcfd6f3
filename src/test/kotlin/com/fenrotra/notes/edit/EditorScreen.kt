package com.fenrotra.notes.edit

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemHolder
import app.items.TextHolder
import app.model.NoteResult
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.edit.EditFragment
import com.fenrotra.notes.ui.main.MainActivity
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app started as Android starts it, with the editor as a destination of a navigation graph
 * (a small test graph until the main screen's graph lands), and what a user does in it.
 */
class EditorScreen {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav: NavController
    val container = (activity.application as App).container

    init {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        nav = host.navController
        nav.graph = nav.createGraph(GRAPH, START) {
            fragment<Fragment>(START)
            fragment<EditFragment>(EDIT)
        }
    }

    fun openNewNote(type: NoteMode = NoteMode.TEXT, labelId: Long = 0) {
        val count = notes().size
        nav.navigate(EDIT, bundleOf(EditFragment.ARG_TYPE to type, EditFragment.ARG_LABEL_ID to labelId))
        waitUntil("the new note is shown") { notes().size == count + 1 && rows().isNotEmpty() }
    }

    fun openNote(id: Long) {
        nav.navigate(EDIT, bundleOf(EditFragment.ARG_NOTE_ID to id))
        waitUntil("the note is shown") { rows().isNotEmpty() }
    }

    val editor get() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as EditFragment

    val isEditorShown get() = nav.currentDestination?.id == EDIT

    private val list: RecyclerView get() = editor.binding!!.list

    /** The rows on screen, in order. */
    fun rows(): List<RecyclerView.ViewHolder> {
        if (!isEditorShown || editor.binding == null) return emptyList()
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .sortedBy { it.bindingAdapterPosition }
    }

    val title get() = rows().first { it.itemView.id == R.id.edit_title } as TextHolder
    val content get() = rows().first { it.itemView.id == R.id.edit_content } as TextHolder
    val items get() = rows().filterIsInstance<ItemHolder>()

    /** Types [text] at the end of [field]. */
    fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setSelection(field.length())
        field.text.insert(field.length(), text)
        idle()
    }

    /** The keyboard's "next" key in [field]. */
    fun pressNext(field: EditText) {
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        idle()
    }

    fun tapMenu(id: Int) {
        editor.binding!!.toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    fun tapAddItem() {
        list.findViewById<android.view.View>(R.id.add_item_button).performClick()
        idle()
    }

    fun pressBack() {
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the editor is left") { !isEditorShown }
    }

    fun notes(): List<NoteResult> = runBlocking { container.database.noteDao().getAllWithLabels() }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    fun close() {
        container.database.close()
        activity.deleteDatabase("notes_db")
    }

    private companion object {
        const val START = 1
        const val EDIT = 2
        const val GRAPH = 3
    }
}
