/*
 * Drives the editor end to end through the real activity via EditorScreen, then checks both what
 * the views show and what the database holds. Each test gets a new screen, and closing it deletes
 * the database file, so every test starts with no notes. The private helpers turn multi-step
 * gestures into single calls: opening the actions dialog and tapping a row by index, setting a
 * reminder through its dialog, finding a note's scheduled alarm, and dragging a checklist row.
 */
package com.fenrotra.notes.edit

import android.app.AlarmManager
import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.reminder.ReminderDialog
import entity.NoteMode
import model.EntryState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The editor's jobs, done as a user does them. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    private val screen = EditorScreen()

    @After
    fun close() = screen.close()

    @Test
    fun createATextNote() {
        screen.tapAdd()
        assertTrue(screen.title.textView.isFocused) // "edit_initial_focus" is "title" by default
        screen.type(screen.title.textView, "Groceries")
        screen.type(screen.content.textView, "Milk")
        // The note is saved whether the editor is left by the up arrow or by back.
        screen.tapUp()

        // single() also shows that opening made one note and leaving didn't add a second.
        val note = screen.notes().single().entry
        assertEquals(listOf("Groceries", "Milk", NoteMode.TEXT, EntryState.ACTIVE),
            listOf(note.title, note.body, note.type, note.state))
        screen.tapNote("Groceries") // the list shows it
    }

    @Test
    fun editANoteAndLeave() {
        screen.insert("Groceries", "Milk")
        screen.tapNote("Groceries")
        assertEquals("Milk", screen.content.textView.text.toString())
        // type appends at the end of the field, so the body becomes "Milk and eggs".
        screen.type(screen.content.textView, " and eggs")
        screen.pressBack()

        // Back saves the edit; the body is read from the database, not from the view.
        assertEquals("Milk and eggs", screen.notes().single().entry.body)
    }

    @Test
    fun aBlankNewNoteIsDiscarded() {
        screen.tapAdd()
        // Whitespace only counts as blank, so the note that tapAdd inserted on opening is deleted
        // when the editor is left.
        screen.type(screen.title.textView, "  ")
        screen.pressBack()

        assertEquals(emptyList<Any>(), screen.notes())
        assertEquals("Blank note discarded", screen.snackbar())
    }

    @Test
    fun createAChecklistFromTheList() {
        screen.tapAdd(R.id.add_list_button)
        screen.type(screen.title.textView, "Shopping")
        screen.pressNext(screen.title.textView) // adds the first item
        screen.type(screen.items.single().textView, "eggs")
        // Next on the last item appends a second, empty one.
        screen.pressNext(screen.items[0].textView)
        screen.type(screen.items[1].textView, "milk")
        screen.pressBack()

        // A checklist body is stored one item per line, as "[ ] " or "[x] " followed by the text.
        assertEquals(listOf(NoteMode.LIST, "[ ] eggs\n[ ] milk"), screen.notes().single().entry.let { listOf(it.type, it.body) })
        screen.tapNote("Shopping")
        // Reopening parses that body back into two item rows.
        assertEquals(listOf("eggs", "milk"), screen.items.map { it.textView.text.toString() })
    }

    @Test
    fun checklistAddCheckAndReorder() {
        screen.insert("Shopping", type = NoteMode.LIST)
        screen.tapNote("Shopping")
        screen.pressNext(screen.title.textView) // on the title of an empty checklist: adds an item
        screen.type(screen.items[0].textView, "eggs")
        screen.pressNext(screen.items[0].textView) // on the last item: adds one
        assertTrue(screen.items[1].textView.isFocused)
        screen.type(screen.items[1].textView, "milk")
        // Checking milk before the move makes its stored line read "[x] milk".
        screen.items[1].checkBox.performClick()
        drag(from = 1, down = -1) // "milk" above "eggs"
        screen.pressBack()

        // Both the order and the check state are saved: milk is on top and checked, eggs
        // unchecked.
        assertEquals("[x] milk\n[ ] eggs", screen.notes().single().entry.body)
    }

    @Test
    fun undoAndRedo() {
        screen.insert("Groceries", "Milk")
        screen.tapNote("Groceries")
        // Three typing steps: one in the title, then two in the content.
        screen.type(screen.title.textView, "!")
        screen.type(screen.content.textView, " and")
        screen.type(screen.content.textView, " eggs")

        screen.tapMenu(R.id.item_undo) // the typing in the content, at once
        assertEquals("Milk", screen.content.textView.text.toString())
        // The second undo reaches the title edit and removes the "!".
        screen.tapMenu(R.id.item_undo)
        assertEquals("Groceries", screen.title.textView.text.toString())
        // Redo reapplies only the title edit; the content edits stay undone, as the saved note
        // shows.
        screen.tapMenu(R.id.item_redo)
        assertEquals("Groceries!", screen.title.textView.text.toString())
        screen.pressBack()

        assertEquals(listOf("Groceries!", "Milk"), screen.notes().single().entry.let { listOf(it.title, it.body) })
    }

    @Test
    fun theActionsDialogOffersTheNotesActions() {
        screen.insert("Groceries", "Milk")
        // A note in the trash, for the second half of the test.
        screen.insert("Old", state = EntryState.DELETED)
        screen.tapNote("Groceries")
        // Row 2 is Archive, so this call both lists the actions and archives the note.
        assertEquals(listOf("Set labels", "Set reminder", "Archive", "Delete"), actions(tap = 2))
        // Archiving closes the editor by itself, so the test polls for that.
        screen.waitUntil("the note archived, the editor left") { !screen.isEditorShown }
        assertEquals(EntryState.ARCHIVED, screen.notes().first { it.entry.title == "Groceries" }.entry.state)

        // The trash list, where a trashed note offers only Restore.
        screen.pickDrawerItem(R.id.drawer_item_deleted)
        screen.tapNote("Old")
        assertEquals(listOf("Restore"), actions())
        assertFalse(screen.title.textView.isFocusable) // no edits in the trash
        // Tapping the title of a trashed note shows a snack bar instead of starting an edit.
        screen.title.textView.performClick()
        assertEquals("Can't edit a note in the trash", screen.snackbar())
        // Tapping the snack bar's action restores the note, and the snack bar then shows the
        // restore message.
        assertEquals("Note restored", screen.snackbar(tapAction = true))
        // After restoring, the fields can be edited again without leaving the editor.
        assertTrue(screen.title.textView.isFocusable)
    }

    @Test
    fun aReminderSetInTheEditorStaysWhenTheEditorSaves() {
        // The reminder is set in the middle of the edit and more text is typed after it, so the
        // save of the content must keep the reminder.
        screen.tapAdd()
        screen.type(screen.title.textView, "Dentist")
        setReminder()
        screen.type(screen.content.textView, "at 9")
        screen.pressBack()
        val dentist = screen.notes().single().entry
        assertEquals("at 9", dentist.body)
        // The note's alarm is scheduled at the reminder's next time.
        assertEquals(dentist.reminder!!.next.time, alarm(dentist.id).triggerAtTime)

        // insert returns the new row id, which later finds this note and its alarm.
        val vet = screen.insert("Vet")
        screen.tapNote("Vet")
        setReminder()
        actions(tap = 3) // Delete
        screen.waitUntil("the editor left") { !screen.isEditorShown }
        // Deleting the note drops its reminder and cancels its alarm, while the other note's alarm
        // stays.
        assertEquals(null, screen.notes().single { it.entry.id == vet }.entry.reminder)
        assertTrue(shadowOf(alarm(vet).operation).isCanceled)
        assertFalse(shadowOf(alarm(dentist.id).operation).isCanceled)
    }

    /** The editor's actions, Set reminder, then Set on the dialog's default date; back in the editor, the note has it. */
    private fun setReminder() {
        // Row 1 of the actions dialog is Set reminder.
        actions(tap = 1)
        // The reminder dialog is a child of the nav host fragment; the result is null once it is
        // dismissed.
        fun dialog() = screen.host.childFragmentManager.fragments.filterIsInstance<ReminderDialog>().singleOrNull()
        // Waits until the dialog fragment has created its Dialog, so the button exists.
        screen.waitUntil("the reminder dialog") { dialog()?.dialog != null }
        (dialog()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both, because the dialog may be gone before the view model holds the reminder.
        screen.waitUntil("back in the editor, with the reminder") { dialog() == null && screen.editor.viewModel.note.reminder != null }
    }

    /**
     * Finds the one scheduled alarm whose intent carries the note's id as EXTRA_NOTE_ID; single()
     * fails if there is none or more than one.
     */
    private fun alarm(noteId: Long) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        .scheduledAlarms.single { shadowOf(it.operation).savedIntent.getLongExtra(MainActivity.EXTRA_NOTE_ID, 0) == noteId }

    @Test
    fun shareANote() {
        screen.insert("Groceries", "Milk")
        screen.tapNote("Groceries")
        screen.tapMenu(R.id.item_share)

        // The share action starts a chooser, and the chooser's EXTRA_INTENT is the send intent
        // itself.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The title goes to the subject and the body to the text.
        assertEquals(listOf(Intent.ACTION_SEND, "Groceries", "Milk"),
            listOf(send.action, send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    /** The actions dialog's rows; the row [tap] is tapped, or the dialog closed. */
    private fun actions(tap: Int = -1): List<String> {
        screen.tapMenu(R.id.item_actions)
        // Found by the tag "actions" among the editor's child fragments.
        val dialog = screen.editor.childFragmentManager.findFragmentByTag("actions") as DialogFragment
        val rows = dialog.requireView() as android.view.ViewGroup
        // Each child is cast to TextView, so the dialog's view must hold only the action rows.
        val titles = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        // Titles are read before the tap, because a tap can close the dialog and the editor.
        if (tap < 0) dialog.dismissNow() else rows.getChildAt(tap).performClick()
        return titles
    }

    /** Drags checklist item [from] by its handle, [down] rows down (up when negative) and as far again. */
    private fun drag(from: Int, down: Int) {
        val list = screen.editor.binding!!.list
        val row = screen.items[from]
        // Touches the middle of the drag handle and keeps x fixed for the whole gesture.
        val x = row.dragHandle.left + row.dragHandle.width / 2f
        var y = row.itemView.top + row.itemView.height / 2f
        // Half a row per move: with down = -1 and a 100 px row, step is -50, and four moves go 200
        // px up, two rows.
        val step = row.itemView.height * down / 2f
        fun touch(action: Int) {
            // Sent to the RecyclerView itself, the way a finger's touches reach it; idle lets each
            // move's frame run before the next event.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            screen.idle()
        }
        touch(MotionEvent.ACTION_DOWN)
        // Several small moves instead of one jump, so the drag crosses the rows step by step.
        repeat(4) {
            y += step
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
    }
}
