package app.settings

/**
 * A request the intent starting MainActivity carries, run once the start is done (RunLockedAction):
 * open the note [noteId] (a reminder's notification asks for it).
 */
class OpenNoteRequest(@JvmField val noteId: Long)
