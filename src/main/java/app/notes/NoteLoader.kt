/*
 * Loads the note an editor shows into the shared NoteEditorState, creating and storing one when
 * the lookup finds none. invoke first waits for the state's init and save jobs, then fetches the
 * note with its labels through the notes repository's dao. On a miss it inserts a new row on the
 * IO dispatcher, links labels through the labels repository and sends a created event. It then
 * copies the note's data into the state, records the id in saved state, refreshes fields and UI,
 * and sets or clears a focus request.
 */
package app.notes

import app.export.insertEntry
import app.export.RemoteSource
import app.export.CrossRef
import app.model.NamedItem
import app.text.edit.TextCompat
import kotlinx.coroutines.Dispatchers
import entity.NoteMode
import kotlinx.coroutines.withContext
import java.util.Date

class NoteLoader(
    private val state: NoteEditorState,
    private val initialId: Long,
    private val title: String,
    private val body: String,
    private val displayMode: NoteMode,
    private val timestamp: Long,
    private val shouldRequestFocus: Boolean
) {
    suspend operator fun invoke() {
        val context = state.savedState
        val storage = state.labelsRepository
        val editorCtx = state.notesRepository

        // Both jobs are joined before the lookup so that it runs after they finish.
        state.initJob?.join()
        state.saveJob?.join()

        // The sentinel ENTRY_ROW marks an editor with no note yet, so initialId is used instead.
        val isNew = state.note == NoteEditorState.ENTRY_ROW
        val noteId = if (isNew) initialId else state.note.id
        // The cast throws ClassCastException if the dao is not a RemoteSource.
        val remote = editorCtx.dao as RemoteSource
        val result = remote.getWithLabels(noteId)
        var note = result?.entry
        var assignments = result?.labels

        // No stored note: create and persist a new one
        if (note == null) {
            val now = Date()
            val entryNumber = editorCtx.newNoteRank()
            var newNote = NoteEditorState.ENTRY_ROW.copy(
                title = title,
                body = body,
                created = now,
                updated = now,
                sortKey = entryNumber
            )
            if (displayMode == NoteMode.LIST) {
                newNote = newNote.toListRow()
            }
            val persistedId = withContext(Dispatchers.IO) {
                editorCtx.insertEntry(newNote)
            }
            // The copy takes the id returned by the insert, so later state and saved state use the
            // stored row's id.
            note = newNote.copy(id = persistedId)
            val noteId2 = persistedId
            val namedItem = storage.fetchPageByOffset(timestamp)
            assignments = if (namedItem != null) listOf(namedItem) else emptyList<NamedItem>()
            if (namedItem != null) {
                val newOffsets = listOf(CrossRef(noteId2, timestamp))
                storage.submitIds(newOffsets)
            }
            // The labels marked "add to new notes" are set too, each once.
            val autoAdded = storage.fetchAutoAdded().filter { it.id != namedItem?.id }
            assignments = assignments + autoAdded
            storage.submitIds(autoAdded.map { CrossRef(noteId2, it.id) })
            TextCompat.send(state.noteCreatedEvent, noteId2)
            state.isNewNote = true
            context.set("isNewNote", true)
        }

        state.note = note
        state.labels = assignments!!
        state.createdAt = note.created
        state.modifiedAt = note.updated
        state.sortKey = note.sortKey
        val finalNoteId = note.id
        context.set("noteId", finalNoteId)
        state.pending = null
        state.refreshFields()
        state.refreshUi()

        // state.isNewNote is set to true when a note is created above.
        if (isNew && state.isNewNote) {
            val settings = state.prefs
            // Field that receives focus first, taken from the preferences
            val prefKey = settings.editInitialFocus
            // first throws NoSuchElementException if no NoteField carries the preferred value.
            val focusTarget = NoteField.values().first { it.value == prefKey }
            val target = when (focusTarget) {
                NoteField.TITLE -> FocusTarget.TITLE
                NoteField.CONTENT -> FocusTarget.BODY
            }
            val request = FocusRequest(target, 0, false)
            // Title focus is asked for only when shouldRequestFocus is set, whichever target the
            // preference picked.
            if (shouldRequestFocus) {
                state.requestTitleFocus()
            }
            state.setFocusRequest(request)
        } else {
            // Found notes get no focus request, and any earlier request is cleared.
            state.setFocusRequest(null)
        }
    }
}
