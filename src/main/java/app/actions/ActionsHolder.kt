package app.actions

import app.notes.NoteEditorState

/** An action of the editor's actions dialog: its [title] (a string resource) and what it does. */
class ActionsHolder(@JvmField val title: Int, @JvmField val action: (NoteEditorState) -> Unit)
