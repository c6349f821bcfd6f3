/*
 * Sends the open-note request to the view model's event while holding its mutex, so concurrent
 * senders sharing that mutex run one at a time.
 */
package app.settings

import app.text.edit.TextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class RunLockedAction(private val viewModel: MainViewModel, private val step: OpenNoteRequest) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutex.withLock {
            TextCompat.send(viewModel.openNoteRequestEvent, step)
        }
    }
}
