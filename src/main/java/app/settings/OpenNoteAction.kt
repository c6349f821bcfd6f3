/*
 * The coroutine body MainViewModel.openNote launches: it looks the id up in the notes repository
 * and posts it as openNoteEvent.
 */
package app.settings

import app.text.edit.TextCompat
import kotlinx.coroutines.CoroutineScope

class OpenNoteAction(private val viewModel: MainViewModel, private val id: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No event is sent for an id whose note no longer exists.
        if (viewModel.notesRepository.getById(id) != null) {
            TextCompat.send(viewModel.openNoteEvent, id)
        }
    }
}
