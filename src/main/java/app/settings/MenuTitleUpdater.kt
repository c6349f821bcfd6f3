/*
 * Finds the label whose name equals the menu item's title and, if one exists, posts it in an
 * EventWrapper to the view model's label event.
 */
package app.settings

import android.view.MenuItem
import app.export.TaskSource
import app.text.edit.EventWrapper
import kotlinx.coroutines.CoroutineScope

class MenuTitleUpdater(private val viewModel: MainViewModel, private val item: MenuItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The title must be a String; any other CharSequence makes this cast fail.
        val title = item.title as String
        val label = (viewModel.labelsRepository.dao as TaskSource).getByName(title)
        if (label != null) {
            viewModel.labelEvent.setValue(EventWrapper(label))
        }
    }
}
