/*
 * Drives the label screen through the shared Screen helper and checks both the widgets and the
 * database. Labels are read through the label DAO, and links between notes and labels are written
 * through the labels repository. Rows are read from the RecyclerView's attached children, so only
 * rows that are laid out count. Dialog checks always use the latest dialog shown, so each step
 * must open the dialog it then inspects.
 */
package com.fenrotra.notes.labels

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import app.export.CrossRef
import app.model.NamedItem
import com.fenrotra.notes.R
import com.fenrotra.notes.home.Screen
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The labels: the label screen (managing, or setting labels on notes), its edit dialog, the drawer. */
@RunWith(RobolectricTestRunner::class)
class LabelsTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()
    /**
     * A getter, so each use fetches the DAO from the container again.
     */
    private val dao get() = screen.container.database.labelDao()
    private fun labels() = runBlocking { dao.getAll() }
    private fun labelIds(noteId: Long) = runBlocking { dao.getLabelIds(noteId).toSet() }
    /**
     * Id 0 leaves the id to the database, and the returned value is used as the label's id in
     * links; the third field false leaves auto-add off, as the check at 127 shows by its true.
     */
    private fun newLabel(name: String) = runBlocking { dao.insert(NamedItem(0, name, false)) }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Only children currently attached to the list are returned, which is every row while the list
     * is short.
     */
    private fun rowViews(): List<View> = screen.activity.findViewById<RecyclerView>(R.id.label_list)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun rows() = rowViews().map { it.findViewById<TextView>(R.id.label_name_txv).text.toString() }
    /**
     * Throws NoSuchElementException if no shown row has that name.
     */
    private fun row(name: String) = rowViews().first { it.findViewById<TextView>(R.id.label_name_txv).text == name }
    private fun checked() = rowViews().filter { it.findViewById<CheckBox>(R.id.label_check).isChecked }
        .map { it.findViewById<TextView>(R.id.label_name_txv).text.toString() }
    /**
     * Polls until the rows equal names in this exact order, so callers list labels in the order
     * the screen sorts them.
     */
    private fun showsLabels(vararg names: String) = screen.waitFor("labels ${names.toList()}") { rows() == names.toList() }

    /** Types [name] in the label dialog, and taps OK. */
    private fun enter(name: String, autoAdd: Boolean = false) {
        dialog().findViewById<TextView>(R.id.label_name_input)!!.text = name
        // performClick toggles the box, so this turns auto-add on only because the dialog opens
        // with it off.
        if (autoAdd) dialog().findViewById<CheckBox>(R.id.label_auto_add_check)!!.performClick()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        // Lets the save, or its refusal, finish before the caller looks at the dialog or the list.
        screen.idle()
    }

    private fun openLabels() {
        screen.start().pick(R.id.drawer_item_edit_labels)
    }

    @Test
    fun createAndRenameWithTheNameChecked() {
        openLabels()
        screen.activity.findViewById<View>(R.id.label_add_button).performClick()
        screen.idle()
        assertFalse(dialog().getButton(BUTTON_POSITIVE).isEnabled) // a blank name can't be saved
        // Spaces around the name are dropped: both the row and the stored label read Work.
        enter(" Work ", autoAdd = true)
        showsLabels("Work")
        assertEquals(listOf(NamedItem(labels()[0].id, "Work", true)), labels())
        assertFalse(dialog().isShowing)
        screen.activity.findViewById<View>(R.id.label_add_button).performClick()
        screen.idle()
        enter("Home")
        showsLabels("Home", "Work")

        // Labels come back as Home then Work, so index 1 is Work; its id is kept to check the
        // rename below.
        val work = labels()[1].id
        row("Work").performClick()
        screen.idle()
        assertEquals("Work", dialog().findViewById<TextView>(R.id.label_name_input)!!.text.toString())
        enter("Home") // another label's name is refused
        screen.idle()
        assertTrue(dialog().isShowing)
        assertEquals("A label with this name already exists",
            dialog().findViewById<TextInputLayout>(R.id.label_name_layout)!!.error)
        assertEquals(listOf("Home", "Work"), labels().map { it.name })
        enter("Work") // its own name is fine
        screen.waitFor("the dialog closed") { !dialog().isShowing }
        row("Work").performClick()
        screen.idle()
        enter("Job")
        showsLabels("Home", "Job")
        // Renaming keeps the label's id, so notes linked to it keep the label.
        assertEquals(work, labels()[1].id)
    }

    @Test
    fun aNewNoteGetsTheLabelMarkedAddToNewNotes() {
        openLabels()
        for ((name, autoAdd) in listOf("Work" to true, "Home" to false)) {
            screen.activity.findViewById<View>(R.id.label_add_button).performClick()
            screen.idle()
            enter(name, autoAdd)
        }
        showsLabels("Home", "Work")
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idle()
        screen.activity.findViewById<View>(R.id.add_button).performClick()
        // Polls the note and its label link together, and then only Work, the auto-add label, may
        // be linked.
        screen.waitFor("the new note's label") { screen.notes().size == 1 && labelIds(screen.notes().single().id).isNotEmpty() }
        assertEquals(setOf(labels().single { it.name == "Work" }.id), labelIds(screen.notes().single().id))
    }

    @Test
    fun deleteAnUnusedLabelAtOnceAndAUsedOneOnceConfirmed() {
        newLabel("Unused")
        val used = newLabel("Used")
        val note = screen.add("Report")
        // Links Report to Used directly in the repository, so only Used counts as in use.
        runBlocking { screen.container.labelsRepository.submitIds(listOf(CrossRef(note, used))) }
        openLabels()
        showsLabels("Unused", "Used")

        row("Unused").performLongClick()
        screen.pick(R.id.action_delete_labels)
        showsLabels("Used")
        // An unused label is deleted without any dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())

        row("Used").performLongClick()
        screen.pick(R.id.action_delete_labels)
        screen.idle()
        // For a used label, a confirmation comes first, and the label is still stored until OK is
        // tapped.
        assertEquals(listOf("Used"), labels().map { it.name })
        dialog().getButton(BUTTON_POSITIVE).performClick()
        showsLabels()
        assertEquals(emptyList<NamedItem>(), labels())
        // Deleting the label removes its links but leaves the note.
        assertEquals(emptySet<Long>(), labelIds(note))
        assertEquals("Report", screen.note("Report").title)
    }

    @Test
    fun setLabelsOnTwoNotesThenOpenALabelsNotesFromTheDrawer() {
        val (a, b, c) = listOf("A", "B", "C").map(::newLabel)
        val one = screen.add("One")
        val two = screen.add("Two")
        val three = screen.add("Three")
        runBlocking {
            // One has A and B, Two has B and C, and Three has C, so B is the only label shared by
            // the two notes selected below.
            screen.container.labelsRepository.submitIds(listOf(CrossRef(one, a), CrossRef(one, b), CrossRef(two, b), CrossRef(two, c), CrossRef(three, c)))
        }
        screen.start().waitFor("the notes") { screen.rows().size == 3 }
        // The long click starts the selection, and the plain click then adds Two to it.
        screen.row("One").performLongClick()
        screen.row("Two").performClick()
        screen.idle()
        screen.pick(R.id.action_labels)
        showsLabels("A", "B", "C")
        assertEquals(listOf("B"), checked()) // the labels both notes have

        // Clicking B unchecks it and clicking A checks it, leaving only A.
        row("B").performClick()
        row("A").performClick()
        screen.idle()
        screen.pick(R.id.action_confirm_labels)
        // Each note gets the checked labels, and loses the others.
        screen.waitFor("the refs") { labelIds(one) == setOf(a) && labelIds(two) == setOf(a) }
        // Three was not selected, so its links are untouched.
        assertEquals(setOf(c), labelIds(three))

        screen.waitFor("the notes list") { screen.rows().size == 3 }
        val menu = screen.activity.findViewById<NavigationView>(R.id.nav_view).menu as MenuBuilder
        // Finds the drawer item titled A and runs its action as a tap would.
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "A" }, 0)
        screen.waitFor("A's notes") { screen.rows().toSet() == setOf("One", "Two") }
        assertEquals("A", screen.activity.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
    }
}
