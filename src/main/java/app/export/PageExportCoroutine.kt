package app.export

import app.migration.Fetcher
import app.model.NamedItem
import app.ui.binding.LayoutBinding

/**
 * Unlike pageLoadCoroutine, this goes through Fetcher and discards its result.
 */
suspend fun LayoutBinding.pageExportCoroutine(input: NamedItem) {
    val source = delegate as TaskSource
    Fetcher.perform(ExportTask(source, input, 1), source.db, false, true)
}
