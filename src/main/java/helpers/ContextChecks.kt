/*
 * Static helpers: check throws IllegalStateException carrying message when condition is false, and
 * usesParent answers false for any context.
 */
package helpers

import android.content.Context

object ContextChecks {
    @JvmStatic
    fun check(condition: Boolean, message: String) = kotlin.check(condition) { message }

    /** Whether a fragment's context wrapper stays usable while detached: never here. */
    @JvmStatic
    fun usesParent(@Suppress("UNUSED_PARAMETER") context: Context?) = false
}
