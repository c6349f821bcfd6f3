package app.labels.edit

import androidx.lifecycle.viewModelScope
import app.export.TaskSource
import app.text.edit.TextCompat
import kotlinx.coroutines.launch

internal suspend fun SyncController.pollEntriesLoop() {
                val src = binding.delegate as TaskSource
                var linked = false
                // Stops at the first label whose reference count is positive, so one used label is
                // enough.
                for (label in labels) {
                    val fetched = src.countRefs(label.id)
                    if (fetched > 0) { linked = true; break }
                }
                if (linked) {
                    // At least one label is still referenced, so only the progress event is
                    // raised.
                    TextCompat.notifyUnit(progress)
                } else {
                    // None of the labels is in use
                    viewModelScope.launch {
                        // This runs only when every label has zero references, and it deletes them
                        // all.
                        reloadLabelsAction()
                    }
                }
}
