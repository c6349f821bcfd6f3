/*
 * Drives the home screen's search. SearchView.setQuery feeds the queries, Screen.rows and
 * showsRows read the results with headers in brackets, and highlighted reads the
 * BackgroundColorSpans on a row's title or content to see which parts matched. The test goes from
 * a plain word through a quoted word, a lone quote and a query with no match, then leaves the
 * search with the toolbar's Back button.
 */
package com.fenrotra.notes.home

import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.fenrotra.notes.R
import model.EntryState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching from the home screen: matches under the archived and deleted headers, highlighted. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val screen = Screen()

    private fun type(query: String) {
        // Passing false leaves the query unsubmitted; the rows are expected to follow the text
        // alone.
        screen.views(screen.activity.window.decorView).filterIsInstance<SearchView>().single().setQuery(query, false)
        screen.idle()
    }

    private fun highlighted(view: View): List<String> {
        // Text without spans has nothing highlighted.
        val text = (view as TextView).text as? Spanned ?: return emptyList()
        // Returns the text under each background-colour span.
        return text.getSpans(0, text.length, BackgroundColorSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun searchFindsNotesByTitleAndContentUnderTheirHeaders() {
        screen.add("Trashed milk", state = EntryState.DELETED)
        screen.add("Shopping", "oat Milk, eggs")
        screen.add("Old milk", state = EntryState.ARCHIVED)
        screen.add("Ideas", "say \"hi\"")
        screen.add("Milk", state = EntryState.ARCHIVED)
        // The notes are inserted before start, then the search is opened from the toolbar menu.
        screen.start().pick(R.id.action_search)
        // The field has the focus and the keyboard shows.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val imm = screen.activity.getSystemService(InputMethodManager::class.java)
        assertTrue(shadowOf(imm).isSoftInputVisible)

        type("milk")
        // The active match comes first, then the archived matches, then the deleted one, each
        // group after its header.
        screen.showsRows("Shopping", "[Archived]", "Old milk", "Milk", "[Deleted]", "Trashed milk")
        // Matching ignores case, but the highlight keeps the text's own case.
        assertEquals(listOf("Milk"), highlighted(screen.row("Shopping").findViewById(R.id.content_txv)))
        assertEquals(listOf("milk"), highlighted(screen.row("Old milk").findViewById(R.id.title_txv)))
        // The add button is hidden while searching.
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.add_button).visibility)

        // A quoted word is searched as given, and only Shopping contains eggs.
        type("\"eggs\"")
        screen.showsRows("Shopping")
        type("\"") // a lone quote mark is searched as it is
        screen.showsRows("Ideas")
        // Both quote marks in the body say "hi" are highlighted.
        assertEquals(listOf("\"", "\""), highlighted(screen.row("Ideas").findViewById(R.id.content_txv)))

        type("cheese")
        screen.showsRows()
        // The rows are empty, and the no-results text must be shown.
        screen.waitFor("the empty state") { screen.text("No notes found").isShown }

        // The toolbar's navigation button, found by its Back description, closes the search and
        // brings the Notes title back.
        screen.views(screen.activity.findViewById(R.id.toolbar)).first { it is ImageButton && it.contentDescription == "Back" }.performClick()
        screen.idle()
        assertEquals("Notes", screen.activity.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
