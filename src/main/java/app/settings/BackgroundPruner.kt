/*
 * Runs the notes repository's cleanUp from the given view model when this suspend function is
 * invoked.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class BackgroundPruner(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.notesRepository.cleanUp()
    }
}
