/*
 * A pre-draw listener, registered on the toolbar's view tree, that widens the search field to the
 * screen's width on the first frame.
 */
package app.notes

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.SearchView
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Once the screen [view] is measured, lets the search field of [toolbar]'s menu take the whole
 * width (a SearchView in a menu is kept narrow otherwise); runs once.
 */
class MenuPreDrawListener(private val toolbar: MaterialToolbar, private val view: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removed before anything else, so it runs on the first frame only.
        toolbar.viewTreeObserver.removeOnPreDrawListener(this)
        (toolbar.menu.findItem(R.id.action_search)?.actionView as? SearchView)?.maxWidth = view.width
        // Returning true lets the frame draw.
        return true
    }
}
