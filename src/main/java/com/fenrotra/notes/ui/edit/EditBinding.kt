/*
 * Holds the editor layout's views, each found by id once at inflation. The root is inflated
 * unattached, so the caller returns it from onCreateView and the container attaches it.
 */
package com.fenrotra.notes.ui.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar

/** The views of the editor's layout (fragment_edit). */
class EditBinding(
    @JvmField val root: View,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val list: RecyclerView,
    /** The space behind the list; TouchListener hands it the list's touches. */
    @JvmField val background: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): EditBinding {
            val root = inflater.inflate(R.layout.fragment_edit, container, false)
            // The expected view types come from the constructor's parameters, so an id that names
            // another view class fails here with a cast error.
            return EditBinding(root, root.findViewById(R.id.edit_toolbar), root.findViewById(R.id.edit_list),
                root.findViewById(R.id.edit_background))
        }
    }
}
