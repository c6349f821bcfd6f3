/*
 * Checks that TextCompat.ellipsizeAroundHighlights cuts the text before a far first match and
 * shifts every highlight by the same amount. The helper returns the new text and the shifted
 * ranges as one pair, so each case is a single comparison.
 */
package com.fenrotra.notes.search

import app.text.edit.TextCompat
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search result preview: text before a far first match is cut to an ellipsis. */
class SearchHighlightTest {

    private fun ellipsize(text: String, vararg matches: IntRange, threshold: Int = 20, context: Int = 10) =
        TextCompat.ellipsizeAroundHighlights(text, matches.toMutableList(), threshold, context)
            .let { it.text to it.highlights }

    @Test
    fun textBeforeAFarMatchIsCutToAnEllipsis() {
        val text = "a".repeat(40) + "bbbbbbbbbbmatch and match"
        // The match at 50 is past threshold 20, so the text from 40 (50 minus context 10) is kept
        // behind two prefix characters. That makes 50 become 50 - 40 + 2 = 12, and 60 become 22.
        assertEquals("\u2026\ufeffbbbbbbbbbbmatch and match" to listOf(12..17, 22..27), ellipsize(text, 50..55, 60..65))
        // Blanks at the start of the kept context are dropped too.
        val spaced = "a".repeat(40) + "   bbbbbbbmatch"
        assertEquals("\u2026\ufeffbbbbbbbmatch" to listOf(9..14), ellipsize(spaced, 50..55))
        // A match near the start, or a cut too short to spare two characters, keeps the whole text.
        assertEquals(text to listOf(15..20), ellipsize(text, 15..20))
        assertEquals("abcmatch" to listOf(3..8), ellipsize("abcmatch", 3..8, threshold = 2, context = 2))
    }
}
