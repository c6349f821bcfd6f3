package app.view

import android.view.View
import android.view.ViewGroup

// Yields the view itself, then the views of its group when it is one.
suspend fun SequenceScope<View>.collectViewGroupChildren(view: View) {
    yield(view)
    // Only a group has children; any other view ends the sequence here.
    if (view !is ViewGroup)
        return
    val children =
        ChildIterator(0, view)
    yieldAll(children)
}
