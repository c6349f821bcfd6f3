package app.notes

import app.export.PageRefreshCoroutine
import app.export.RemoteSource
import app.export.SourceRequest
import app.migration.Fetcher
import app.text.edit.TextCompat
import app.util.IoDispatchers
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
        val context = state.g
        val storage = state.c
        val editorCtx = state.b

        // Wait for pending init and save work so the fetch below reads what they wrote.
        state.initJob?.join()
        state.saveJob?.join()

        // The sentinel H marks an editor with no note yet, so initialId is used instead.
        val isNew = state.i == NoteEditorState.H
        val noteId = if (isNew) initialId else state.i.id
        val remote = editorCtx.c as RemoteSource
        val result = Fetcher.fetch(SourceRequest(noteId, remote), remote.a, true, true) as NoteResult?
        var note = result?.a
        var assignments = result?.b

        // No stored note: create and persist a new one
        if (note == null) {
            val now = Date()
            val entryNumber = editorCtx.fetchNoteCount()
            var newNote = NoteEditorState.H.copy(
                title = title,
                markdown = body,
                i = now,
                j = now,
                k = entryNumber
            )
            if (displayMode == NoteMode.LIST) {
                newNote = newNote.toListRow()
            }
            // Persisting runs on the IO dispatcher; the returned id replaces the copy's id.
            val persistedId = withContext(IoDispatchers.IO) {
                PageRefreshCoroutine(editorCtx, newNote, null).invoke()
            }
            note = newNote.copy(id = persistedId)
            val noteId2 = persistedId
            val namedItem = storage.fetchPageByOffset(timestamp)
            // With no item at this offset, labels become empty and no cross-reference is
            // submitted.
            assignments = if (namedItem != null) listOf(namedItem) else emptyList<NamedItem>()
            if (namedItem != null) {
                val newOffsets = listOf(CrossRef(noteId2, timestamp))
                storage.submitIds(newOffsets)
            }
            TextCompat.emitEvent(state.t, noteId2)
            state.h = true
            context.set("isNewNote", true)
        }

        state.i = note
        state.labels = assignments!!
        state.createdAt = note.i
        state.modifiedAt = note.j
        state.version = note.k
        val finalNoteId = note.id
        context.set("noteId", finalNoteId)
        state.pending = null
        state.refreshFields()
        state.refreshUi()

        // state.h is set to true when a note is created above.
        if (isNew && state.h) {
            val settings = state.d
            // Field that receives focus first, taken from the preferences
            val prefKey = Settings.read(settings.a, "getAll(...)", "edit_initial_focus") ?: "title"
            // Throws NoSuchElementException if the stored preference matches no key.
            val focusTarget = SortOrder.values().first { it.key == prefKey }
            val target = when (focusTarget) {
                SortOrder.TITLE -> FocusTarget.TITLE
                SortOrder.BODY -> FocusTarget.BODY
            }
            val request = FocusRequest(target, 0, false)
            if (shouldRequestFocus) {
                state.requestTitleFocus()
            }
            state.setFocusRequest(request)
        } else {
            // Clears any focus request left from a previous load.
            state.setFocusRequest(null)
        }
    }
}
