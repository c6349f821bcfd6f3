/*
 * Pins down finer editor behaviour: when Next adds a checklist item, how checklist edits undo, the
 * setting that moves checked items to the bottom, deleting an item, and what a new note starts
 * with. openChecklist seeds a checklist note whose body has one "[ ] " line per item and opens it.
 * Results are read from the rows on screen, from the editor's view model or from the database.
 */
package com.fenrotra.notes.edit

import app.export.NoteContent
import app.model.NamedItem
import com.fenrotra.notes.R
import entity.NoteMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the editor's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class EditorRulesTest {
    private val screen = EditorScreen()

    @After
    fun close() = screen.close()

    /**
     * Item texts in on-screen order.
     */
    private fun texts() = screen.items.map { it.textView.text.toString() }

    private fun openChecklist(vararg items: String) {
        screen.insert("List", items.joinToString("\n") { "[ ] $it" }, NoteMode.LIST)
        screen.tapNote("List")
    }

    @Test
    fun onlyNextOnTheLastItemAddsOne() {
        openChecklist("a", "b")
        // Next on an item other than the last adds nothing, and neither does Done on the last.
        screen.pressNext(screen.items[0].textView)
        assertEquals(listOf("a", "b"), texts())
        screen.items[1].textView.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("a", "b"), texts())
        screen.pressNext(screen.items[1].textView)
        // Only Next on the last item appends an empty one, and the focus moves to it.
        assertEquals(listOf("a", "b", ""), texts())
        assertTrue(screen.items[2].textView.isFocused)
    }

    @Test
    fun checklistChangesAreUndoneOneByOne() {
        openChecklist("a", "b")
        // Two undoable steps: adding an item, then checking the first one.
        screen.tapAddItem()
        screen.items[0].checkBox.performClick()
        // The first undo only unchecks item 0, so three unchecked boxes remain, the added item
        // among them.
        screen.tapMenu(R.id.item_undo)
        assertEquals(listOf(false, false, false), screen.items.map { it.checkBox.isChecked })
        screen.tapMenu(R.id.item_undo)
        // The second undo removes the added item.
        assertEquals(listOf("a", "b"), texts())
        screen.tapMenu(R.id.item_redo)
        // Redo brings back the added item but not the check.
        assertEquals(listOf("a", "b", ""), texts())
    }

    @Test
    @Config(qualifiers = "h1200dp") // the settings' switch on screen
    fun withTheSettingCheckedItemsGoLastAndNextOnTheTitleAddsOneWhenAllAreChecked() {
        // Turned on before the checklist opens, so it applies from the start.
        screen.tapSetting("Move checked items to the bottom")
        openChecklist("a", "b")
        screen.items[0].checkBox.performClick()
        // The checked item moves only after the looper runs, hence the explicit idle.
        screen.idle()
        // Checking "a" sends it below "b".
        assertEquals(listOf("b", "a"), texts())
        screen.pressNext(screen.title.textView)
        // Next on the title adds nothing while an unchecked item remains.
        assertEquals(listOf("b", "a"), texts())
        // Item 0 is now "b"; checking it moves it below "a".
        screen.items[0].checkBox.performClick()
        screen.idle()
        assertEquals(listOf(true, true), screen.items.map { it.checkBox.isChecked })
        // With every item checked, Next on the title inserts an unchecked item at the top, above
        // the checked ones.
        screen.pressNext(screen.title.textView)
        assertEquals(listOf("", "a", "b"), texts()) // the new item is unchecked
    }

    @Test
    fun deletingAnItemRenumbersTheRestMovesTheCaretAndIsUndone() {
        openChecklist("a", "bb", "c")
        val state = screen.editor.viewModel
        screen.items[1].deleteButton.performClick()
        screen.idle()
        assertEquals(listOf("a", "c"), texts())
        // actualPos is renumbered, so "c" goes from 2 to 1 and leaves no gap.
        assertEquals(listOf(0, 1), state.listItems.filterIsInstance<items.TextSource>().map { it.actualPos })
        assertTrue(screen.items[0].textView.isFocused)
        // The caret lands at the end of the item before the deleted one: "a" has one character, so
        // offset 1.
        assertEquals(1, screen.items[0].textView.selectionStart)
        screen.tapMenu(R.id.item_undo)
        assertEquals(listOf("a", "bb", "c"), texts())
        // Undo brings the item back, along with positions 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), state.listItems.filterIsInstance<items.TextSource>().map { it.actualPos })
    }

    @Test
    fun aNewNoteGetsTheLabelTheNextRankAndTheFocusOfThePreference() {
        // A label for the new note to get; insert returns its id.
        val labelId = runBlocking { screen.container.database.labelDao().insert(NamedItem(0, "Work", false)) }
        val lowest = NoteContent(byteArrayOf(0, 1)) // no one-byte rank below the next: it takes more bytes
        screen.insert("Old", rank = lowest)
        // commit writes the preference at once, before the editor reads it on opening.
        screen.container.prefs.prefs.edit().putString("edit_initial_focus", "content").commit()
        // Opens through the navigation action with the label id among the arguments.
        screen.openNewNote(NoteMode.TEXT, labelId)
        assertTrue(screen.content.textView.isFocused)
        screen.type(screen.content.textView, "first")
        screen.pressBack()

        // The second note comes from the checklist button, with no label argument.
        screen.tapAdd(R.id.add_list_button)
        assertTrue(screen.items.single().textView.isFocused) // a checklist's content is its first item
        screen.type(screen.items.single().textView, "second")
        screen.pressBack()

        // Sorted by id: the existing note, then the labelled one, then the checklist.
        val (old, first, second) = screen.notes().sortedBy { it.entry.id }
        assertEquals(listOf("Work"), first.labels.map { it.name })
        // The label went only to the note opened with its id.
        assertEquals(emptyList<NamedItem>(), second.labels)
        assertTrue(second.entry.sortKey < first.entry.sortKey && first.entry.sortKey < old.entry.sortKey) // the newest comes first
    }
}
