/*
 * Asks the input method to show the keyboard for whichever view inside the given view holds focus,
 * or for that view itself when none does; the kind argument is ignored.
 */
package runnables

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for the focused view in [view] (kind 7, posted when the search field gets the focus). */
class FocusRunnable(private val view: View, @Suppress("UNUSED_PARAMETER") kind: Int, private val context: Context) : Runnable {
    override fun run() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view.findFocus() ?: view, 0)
    }
}
