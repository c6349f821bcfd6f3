package runnables

import android.content.Context
import android.view.View
import app.util.KeyboardUtils

/** Shows the soft keyboard for the focused view in [view] (kind 7, posted when the search field gets the focus). */
class FocusRunnable(private val view: View, @Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") context: Context) : Runnable {
    override fun run() = KeyboardUtils.showKeyboard(view.findFocus() ?: view)
}
