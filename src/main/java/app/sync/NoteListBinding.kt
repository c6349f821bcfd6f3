package app.sync

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrotra.notes.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The views of a notes list screen (R.layout.fragment_notes): the toolbar in its app bar, the list,
 * the add button, and the placeholder shown when the list is empty (the group of its image and text).
 */
class NoteListBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val addButton: FloatingActionButton,
    @JvmField val placeholderGroup: Group,
    @JvmField val placeholderImage: ImageView,
    @JvmField val placeholderText: TextView,
    @JvmField val list: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val appBar: AppBarLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NoteListBinding {
            val root = inflater.inflate(R.layout.fragment_notes, parent, false) as CoordinatorLayout
            return NoteListBinding(root, root.findViewById(R.id.add_button), root.findViewById(R.id.placeholder_group),
                root.findViewById(R.id.placeholder_image), root.findViewById(R.id.placeholder_text),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbar_layout))
        }
    }
}
