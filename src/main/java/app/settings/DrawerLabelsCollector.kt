/*
 * Posts only changed label lists to the drawer. currentLabels is shared with the code that creates
 * this collector and holds the last list posted; lists are compared by equality.
 */
package app.settings

import app.model.NamedItem
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects the labels for the navigation drawer: a list that differs from the last one
 * ([currentLabels]) goes to [viewModel]'s drawerLabels.
 */
class DrawerLabelsCollector(
    private val currentLabels: Ref.ObjectRef<List<NamedItem>>,
    private val viewModel: MainViewModel,
) : FlowCollector<List<NamedItem>> {
    override suspend fun emit(value: List<NamedItem>) {
        if (value != currentLabels.element) {
            currentLabels.element = value
            viewModel.drawerLabels.value = value
        }
    }
}
