/*
 * Deletes a copy of all current labels from the task source, then clears busy.
 */
package app.labels.edit

import app.export.TaskSource

internal suspend fun SyncController.reloadLabelsAction() {
                val runNumber = labels.toList()
                val src = binding.delegate as TaskSource
                src.delete(runNumber)
                setBusy(false)
}
