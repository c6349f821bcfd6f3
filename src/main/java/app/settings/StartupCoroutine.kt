/*
 * Runs MainViewModel's start in viewModelScope. It resets an auto export that has no folder,
 * initializes the alarm helper and finishes a pending entry. It then unlocks the mutex once and
 * loops: at each check it sends autoExportEvent when an export is due, and it cleans the
 * repository after every interval.
 */
package app.settings

import app.model.isPending
import app.model.EntryTask
import app.export.RemoteSource
import app.export.NoteScreenConfig as PrefsManager
import app.text.edit.TextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartupCoroutine(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Nothing {

    /**
     * This never returns. After startup it loops forever and ends only when its scope is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val repository = viewModel.notesRepository
        val prefs = viewModel.prefs

        // An enabled auto export with no destination is reset.
        if (prefs.autoExportEnabled && prefs.autoExportUri == "") {
            prefs.autoExportEnabled = false
            prefs.lastAutoExportTime = 0L
            prefs.autoExportFailed = false
            prefs.autoExportUri = ""
        }
        viewModel.initializer.initialize()

        // Initialization and any pending entry finish before the mutex is unlocked, so actions
        // waiting on it start after them.
        val entry = (repository.dao as RemoteSource).getLatest()
        if (entry != null && entry.isPending()) {
            // EntryTask is the block run on the IO dispatcher; the start suspends until it
            // returns.
            withContext(Dispatchers.IO, EntryTask(repository, entry))
        }

        // Let actions waiting on the mutex run.
        viewModel.mutex.unlock()
        // This first cleanUp runs after the unlock, so waiting requests aren't held up by it.
        repository.cleanUp()

        // Periodically check whether an auto export is due.
        while (true) {
            if (prefs.autoExportEnabled) {
                val sinceLastExport = System.currentTimeMillis() - prefs.lastAutoExportTime
                // This is strictly greater than the delay. A lastAutoExportTime of 0, as set by
                // the reset above, makes the first check due at once.
                if (sinceLastExport > PrefsManager.AUTO_EXPORT_DELAY.inWholeMilliseconds) {
                    // autoExport's failure path only sets autoExportFailed, so a due export is
                    // sent again at each check until lastAutoExportTime moves.
                    TextCompat.send(viewModel.autoExportEvent, prefs.autoExportUri)
                }
            }

            // Cleanup runs after each wait, so the first loop cleanup comes one interval after the
            // startup one.
            delay(MainViewModel.AUTO_EXPORT_CHECK_INTERVAL.inWholeMilliseconds)
            repository.cleanUp()
        }
    }
}
