/*
 * Asks the system input method manager to hide or to show the soft keyboard for a view.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Hides the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token names the window; the flags value 0 asks for no special
        // handling.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for [view], which has the focus. */
    @JvmStatic
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may not
        // show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
