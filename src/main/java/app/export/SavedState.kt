/*
 * The root object of a backup: exportJson serializes it and importJson decodes it.
 */
package app.export

import app.model.NamedItem
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/** A backup: the notes and the labels by id, in the format [version]. */
@Serializable
class SavedState(val entries: Map<Long, EntryRecord>, val tags: Map<Long, NamedItem>) {
    /**
     * Being required, version is always written, and a backup without it fails to decode.
     */
    @Required
    val version: Int = VERSION

    companion object {
        const val VERSION = 5
    }
}
