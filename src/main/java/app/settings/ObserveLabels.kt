package app.settings

import app.db.DbQuery
import app.editor.EditorHost
import app.entity.Label
import app.export.Flows
import app.model.LabelDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ObserveLabels(private val viewModel: AppScope) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The holder starts as an empty list and is passed to the collector. The query is observed
        // over the labels and label_refs tables.
        val currentLabels = Ref.ObjectRef<List<Label>>()
        currentLabels.element = emptyList()
        Flows.observe((viewModel.labelsRepository.dao as LabelDaoImpl).database, false,
                arrayOf("labels", "label_refs"), DbQuery(5))
                .collect(EditorHost(currentLabels, 2, viewModel))
    }
}
