package app.text.edit

import app.model.EntryRow
import model.EntryState

/** Notes moved from [oldState] to [newState]; [migrations] holds them as they were, which the undo saves back. */
class EditSnapshot(@JvmField val migrations: List<EntryRow>, @JvmField val oldState: EntryState, @JvmField val newState: EntryState)
