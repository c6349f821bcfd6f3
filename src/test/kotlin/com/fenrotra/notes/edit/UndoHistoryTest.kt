/*
 * Checks UndoHistory's list-and-cursor model. record appends after the cursor, drops any changes
 * past it, and evicts the oldest once limit is reached. While batching is true, records are held
 * back until endBatch folds them into one BatchChangeEvent, or leaves a lone change as it is. It
 * also checks that TextCompat.computeTextChange keeps only what differs between old and new text,
 * and that TextChange.mergeWith joins adjacent typing in the same field.
 */
package com.fenrotra.notes.edit

import app.history.TextChange
import app.notes.FocusTarget
import app.notes.NoteEditorState
import app.notes.UndoHistory
import app.text.edit.TextCompat
import events.BatchChangeEvent
import events.ChangeEvent
import events.CheckChange
import events.MoveItemChange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** UndoHistory's cursor and batch rules, and how text edits become changes. */
class UndoHistoryTest {
    /**
     * A fresh history for each test, since JUnit 4 makes a new instance of the class for every
     * test method.
     */
    private val history = UndoHistory()
    /**
     * Three changes told apart by their first argument; the assertions compare them by position
     * and identity.
     */
    private val a = CheckChange(0, true)
    private val b = CheckChange(1, true)
    private val c = CheckChange(2, true)

    @Test
    fun recordingAfterAnUndoDropsTheRedoBranch() {
        listOf(a, b, c).forEach(history::record)
        // The cursor indexes the last recorded change, so three records leave it at 2.
        assertEquals(2, history.cursor)
        // Moving the cursor back to 0 stands for undoing b and c. The next record must discard
        // both before appending, so [a, b, c] becomes [a, c].
        history.cursor = 0 // two undone
        history.record(c)
        assertEquals(listOf(a, c), history.history.toList())
        assertEquals(1, history.cursor)
    }

    @Test
    fun aFullHistoryDropsItsOldestChange() {
        // With limit 2, the third record evicts a, and the cursor stays on the newest change at
        // index 1.
        history.limit = 2
        listOf(a, b, c).forEach(history::record)
        assertEquals(listOf(b, c), history.history.toList())
        assertEquals(1, history.cursor)
    }

    @Test
    fun aBatchBecomesOneChangeWithItsStepsJoined() {
        history.batching = true
        history.record(MoveItemChange(0, 1))
        // Consecutive moves are expected to merge, so 0→1 then 1→2 becomes a single move 0→2.
        history.record(MoveItemChange(1, 2)) // joins the move before
        history.record(a)
        // Nothing reaches the history until endBatch.
        assertTrue(history.history.isEmpty())
        history.endBatch()

        val batch = history.history.single() as BatchChangeEvent
        // Maps each step to its from-to pair, or to null for a non-move, so the batch must hold
        // [move 0 to 2, a].
        assertEquals(listOf(0 to 2, null), batch.events.map { (it as? MoveItemChange)?.let { m -> m.from to m.to } })
        assertSame(a, batch.events[1])

        history.batching = true
        history.record(b)
        history.endBatch()
        // A batch of one change is unwrapped rather than wrapped.
        assertSame(b, history.history.last()) // a batch of one is that change
    }

    @Test
    fun aBatchTakesOnlyItemChanges() {
        history.batching = true
        // Any ChangeEvent that is not an item change is refused while batching.
        val other = object : ChangeEvent {
            override fun redo(state: NoteEditorState) {}
            override fun undo(state: NoteEditorState) {}
        }
        assertThrows(IllegalStateException::class.java) { history.record(other) }
    }

    @Test
    fun anEditRecordsOnlyTheChangedMiddleAndTypingJoinsIt() {
        // Old and new text share the prefix abc and the suffix def. Only X→YY is kept, at offsets
        // 10+3=13 to 14 of the field.
        val edit = TextCompat.computeTextChange(FocusTarget.BODY, 10, 17, "abcXdef", "abcYYdef")
        assertEquals(listOf(13, 14, "X", "YY"), listOf(edit.start, edit.end, edit.oldText, edit.newText))

        // Typing Z at 15, right after the new YY (13 + 2), extends newText to YYZ while keeping
        // the old range 13..14.
        val typed = edit.mergeWith(TextChange(FocusTarget.BODY, 15, 15, "", "Z")) as TextChange
        assertEquals(listOf(13, 14, "X", "YYZ"), listOf(typed.start, typed.end, typed.oldText, typed.newText))
        // A different field, or a position that does not touch the edit (20), cannot merge and
        // yields null.
        assertEquals(null, edit.mergeWith(TextChange(FocusTarget.TITLE, 15, 15, "", "Z")))
        assertEquals(null, edit.mergeWith(TextChange(FocusTarget.BODY, 20, 20, "", "Z")))
    }
}
