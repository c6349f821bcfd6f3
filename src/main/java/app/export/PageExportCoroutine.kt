package app.export

import app.model.NamedItem
import app.ui.binding.LayoutBinding

/**
 * Saves a changed label; pageLoadCoroutine adds a new one and returns its id.
 */
suspend fun LayoutBinding.pageExportCoroutine(input: NamedItem) {
    val source = delegate as TaskSource
    source.update(input)
}
