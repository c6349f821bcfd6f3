/*
 * Adds a new label through the delegate, cast to TaskSource, returning insert's result.
 */
package app.export

import app.model.NamedItem
import app.ui.binding.LayoutBinding

/**
 * The cast throws ClassCastException unless delegate is a TaskSource.
 */
suspend fun LayoutBinding.pageLoadCoroutine(input: NamedItem) =
    (delegate as TaskSource).insert(input)
