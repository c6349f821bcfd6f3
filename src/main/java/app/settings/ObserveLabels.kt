/*
 * Collects every label emission from the label source's observeAll flow into a
 * DrawerLabelsCollector, which gets the view model and a shared reference cell.
 */
package app.settings

import app.model.NamedItem as Label
import app.export.TaskSource
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ObserveLabels(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cell starts as an empty list and is handed to the collector, so it persists across
        // emissions.
        val currentLabels = Ref.ObjectRef<List<Label>>()
        currentLabels.element = emptyList()
        (viewModel.labelsRepository.dao as TaskSource).observeAll()
                .collect(DrawerLabelsCollector(currentLabels, viewModel))
    }
}
