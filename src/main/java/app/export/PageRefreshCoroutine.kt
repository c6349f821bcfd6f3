package app.export

import app.model.EntryRow
import app.storage.DatabaseHelperAdapter

/**
 * Adds the note and returns its id.
 */
suspend fun DatabaseHelperAdapter.insertEntry(input: EntryRow) =
    (primary as RemoteSource).insert(input)
