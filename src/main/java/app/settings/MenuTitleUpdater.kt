package app.settings

import android.view.MenuItem
import app.model.LabelDaoImpl
import app.parcel.ItemEvent
import app.query.NameQuery
import app.migration.Fetcher
import kotlinx.coroutines.CoroutineScope

class MenuTitleUpdater(private val viewModel: AppScope, private val item: MenuItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A title that isn't a String throws ClassCastException. When no label has this name, no
        // event is sent.
        val title = item.title as String
        val label = Fetcher.fetch(NameQuery(title, 1),
                (viewModel.labelsRepository.dao as LabelDaoImpl).database, true, false)
        if (label != null) {
            viewModel.labelEvent.h(ItemEvent(label))
        }
    }
}
