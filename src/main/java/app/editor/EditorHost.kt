package app.editor

import app.model.NamedItem
import app.settings.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects the labels for the navigation drawer (kind 2, the only one): a list that differs from the
 * last one ([currentLabels]) goes to [viewModel]'s drawerLabels.
 */
class EditorHost(
    private val currentLabels: Ref.ObjectRef<List<NamedItem>>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val viewModel: MainViewModel,
) : FlowCollector<List<NamedItem>> {
    override suspend fun emit(value: List<NamedItem>) {
        if (value != currentLabels.element) {
            currentLabels.element = value
            viewModel.drawerLabels.value = value
        }
    }
}
