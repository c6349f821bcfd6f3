package app.actions

import app.notes.NoteEditorState

/** An action of the editor's actions dialog: its [title] (a string resource) and what it does. */
class EditAction(@JvmField val title: Int, @JvmField val action: (NoteEditorState) -> Unit)
