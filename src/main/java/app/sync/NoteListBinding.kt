/*
 * Typed access to DataExporter's fields for the notes list's views. Each getter casts, so it only
 * holds for a DataExporter built by NoteListFragment.onCreateView, whose argument order must match
 * these pairs.
 */
package app.sync

import androidx.constraintlayout.widget.Group
import app.export.DataExporter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

// The views of a notes list screen (R.layout.fragment_notes) in its view binding, DataExporter's notes-list
// constructor: the add button, the empty list's placeholder group, the list, the toolbar and its app bar.

val DataExporter.addButton get() = viewModelClass as FloatingActionButton
val DataExporter.placeholderGroup get() = storeProducer as Group
val DataExporter.list get() = extrasProducer as RecyclerView
val DataExporter.toolbar get() = factoryProducer as MaterialToolbar
val DataExporter.appBar get() = cachedViewModel as AppBarLayout
