/*
 * Defers the toast until run is called; holder's first value must be a Context by then, as the
 * cast requires.
 */
package app.util

import android.content.Context
import android.widget.Toast

/** Shows the text [resId] for [duration] (a Toast length) in the context of [holder]'s scheduler. */
class ToastRunnable(private val resId: Int, private val duration: Int, private val holder: MultiHolder) : Runnable {
    override fun run() = Toast.makeText(holder.first as Context, resId, duration).show()
}
