/*
 * Wraps the Robolectric application's container and a MainActivity controller, so tests can seed
 * the database, start the activity and act on it through its views and menus. Seeding through add
 * and reading through notes block on coroutines. UI checks instead poll: waitFor idles the main
 * looper until a condition holds or five seconds pass, because database work finishes on other
 * threads. start must come before any view helper, since activity reads the lateinit controller,
 * and the row helpers only see rows the RecyclerView has laid out.
 */
package com.fenrotra.notes.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.export.NoteContent
import app.export.insertEntry
import app.model.EntryRow
import app.model.Reminder
import app.sync.model.PinState
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.reminder.ReminderDialog
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import model.EntryState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.TimeUnit

/** Drives MainActivity as a user would, for the tests of the notes lists. */
class Screen {
    /**
     * Read each time from the current test's application object.
     */
    val container get() = (RuntimeEnvironment.getApplication() as App).container
    /**
     * Set by start, or replaced by a test that restores saved state; reading activity before that
     * throws.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    fun start(): Screen {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return this
    }

    /** Runs the main looper until [done] holds (the database works on other threads). */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        // A five-second deadline; the check below fails the test with the name of what it waited
        // for.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Sleeping lets background threads post their results before the next round of idling.
            Thread.sleep(10)
        }
    }

    /**
     * Twenty rounds of idling with 5 ms pauses, about 100 ms, for work that has no condition to
     * wait on.
     */
    fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }

    /** Lets the animations started (the status bar's, a field's error) end in this test, not in the next one. */
    fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * pin defaults to UNPINNED for active notes and CANT_PIN for others. The row goes in with id
     * 0, and the id the insert returns is passed back.
     */
    fun add(title: String, body: String = "", state: EntryState = EntryState.ACTIVE,
            pin: PinState = if (state == EntryState.ACTIVE) PinState.UNPINNED else PinState.CANT_PIN,
            rank: NoteContent = NoteContent.INITIAL, updated: Date = Date(), reminder: Reminder? = null): Long = runBlocking {
        // The creation date is always now; only updated can be set by the caller.
        container.notesRepository.insertEntry(EntryRow(0, NoteMode.TEXT, title, body, state, Date(), updated, rank, pin, reminder))
    }

    fun notes(): List<EntryRow> = runBlocking { container.database.noteDao().getAllWithLabels().map { it.entry } }

    /**
     * Fails unless exactly one note has the title.
     */
    fun note(title: String) = notes().single { it.title == title }

    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** The rows the list shows: a note's title, or a header's text in brackets. */
    fun rows(): List<String> = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        if (row is TextView) "[${row.text}]" else row.findViewById<TextView>(R.id.title_txv).text.toString()
    }

    /**
     * Header rows are bare TextViews and are skipped; throws if no laid-out row has the title.
     */
    fun row(title: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it !is TextView && it.findViewById<TextView>(R.id.title_txv).text.toString() == title }

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Selects the note [title] in the list, and opens the reminder dialog from the action mode. */
    fun openReminder(title: String): ReminderDialog {
        row(title).performLongClick()
        idle()
        pick(R.id.action_reminder)
        // The dialog is looked for among the nav host's child fragments, not the activity's.
        return navHost().childFragmentManager.fragments.filterIsInstance<ReminderDialog>().single()
    }

    /**
     * Compares the whole list, order included; with no titles it waits for an empty list.
     */
    fun showsRows(vararg titles: String) = waitFor("rows ${titles.toList()}") { rows() == titles.toList() }

    /** Taps the item [id] of the menu holding it: the toolbar's, the action mode's or the drawer's. */
    fun pick(id: Int) {
        // Takes the first menu in the view tree that holds id, so an id found in several menus
        // resolves to the first of them.
        val menu = views(activity.window.decorView).mapNotNull {
            when (it) {
                is ActionMenuView -> it.menu
                is com.google.android.material.navigation.NavigationView -> it.menu
                else -> null
            }
        }.first { it.findItem(id) != null }
        (menu as MenuBuilder).performItemAction(menu.findItem(id), 0)
        // A menu action may post work, so the looper runs before returning.
        idle()
    }

    /**
     * Depth-first, each parent before its children.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Throws if no view shows exactly that text.
     */
    fun text(text: String): View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
}
