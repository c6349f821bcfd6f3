package app.settings

/**
 * A request the intent starting MainActivity carries, run once the start is done (RunLockedAction):
 * open the note [noteId] (a reminder's notification asks for it).
 */
class MigrationStep(@JvmField val noteId: Long)
