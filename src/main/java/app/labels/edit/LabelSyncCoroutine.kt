/*
 * Seeds the shared note list and label selection from the given ids only when no notes are loaded
 * yet, saves both, then collects every emission from the task source.
 */
package app.labels.edit

import app.export.TaskSource

internal suspend fun SyncController.labelSyncCoroutine(labelIds: List<Long>) {
    val src = binding.delegate as TaskSource

    if (noteIds.isEmpty() && labelIds.isNotEmpty()) {
        noteIds = labelIds
        selectedIds.clear()
        val firstLabels = binding.fetchPageByKey(noteIds.first())
        selectedIds.addAll(firstLabels)
        for (noteId in noteIds.drop(1)) {
            val noteLabels = binding.fetchPageByKey(noteId)
            // The selection ends as the labels common to all notes, e.g. {1,2} and {2,3} leave
            // {2}.
            selectedIds.retainAll(noteLabels)
        }
        savedState["note_ids"] = noteIds
        savedState["selected_ids"] = selectedIds.toList()
    }
    src.observeAll()
        .collect(LabelFlowCollector(this, 1))
}
