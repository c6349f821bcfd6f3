package app.sync

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.V_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

// The views of a notes list screen (R.layout.fragment_notes) in its view binding, V_2's notes-list
// constructor: the add button, the empty list's placeholder group, the list, the toolbar and its app bar.

val V_2.addButton get() = viewModelClass as FloatingActionButton
val V_2.placeholderGroup get() = storeProducer as Group
val V_2.list get() = extrasProducer as RecyclerView
val V_2.toolbar get() = factoryProducer as MaterialToolbar
val V_2.appBar get() = cachedViewModel as AppBarLayout
