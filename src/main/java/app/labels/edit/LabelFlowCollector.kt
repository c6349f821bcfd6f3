/*
 * Collects the observed label lists and forwards each one to the label screen's view model, which
 * rebuilds its rows from it.
 */
package app.labels.edit

import app.model.NamedItem
import kotlinx.coroutines.flow.FlowCollector

/** Hands each list of labels read to [controller]'s list. [kind] is unused (1, the label screen's list). */
class LabelFlowCollector(private val controller: SyncController, @Suppress("UNUSED_PARAMETER") kind: Int) :
    FlowCollector<List<NamedItem>> {
    override suspend fun emit(value: List<NamedItem>) = controller.showLabels(value)
}
