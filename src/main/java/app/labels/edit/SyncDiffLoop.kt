/*
 * Makes each loaded note's labels match the shared selection, then signals completion.
 */
package app.labels.edit

import app.export.TaskSource
import app.text.edit.TextCompat
import app.export.CrossRef

internal suspend fun SyncController.syncDiffLoop() {
        val src = binding.delegate as TaskSource
        for (noteId in noteIds) {
            val currentLabels = binding.fetchPageByKey(noteId)
            val currentSet = currentLabels.toMutableSet()
            val selected = selectedIds.toMutableSet()
            // Set differences, e.g. selected {2,3} against current {1,2}, give add {3} and remove
            // {1}.
            val toAdd = selected - currentSet
            val toRemove = currentSet - selected
            val removePairs = toRemove.map { CrossRef(noteId, it) }
            // Removals go through the task source, additions through the binding.
            src.deleteRefs(removePairs)
            val addPairs = toAdd.map { CrossRef(noteId, it) }
            binding.submitIds(addPairs)
        }
        // Raised once, after every note is processed.
        TextCompat.notifyUnit(finishedEvent)
}
