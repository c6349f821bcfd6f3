/*
 * Models the editor list's rows as a sealed hierarchy (title, text content, add button, checklist
 * item) plus the callback for text edits. Every row takes its id from one counter when it is
 * constructed, so ids never repeat within the process. Checklist rows keep a mutable checked flag
 * and their position in the note, which the editor renumbers as items move or go.
 */
package items

import model.Content

/** What the editor's list shows, one row each. */
sealed class EditorItem {
    /** Stays the same while the item lives, for the list's stable ids. */
    val id = nextId++

    private companion object {
        // Shared by every EditorItem; starts at 0 and rises by one for each row made, across all
        // editors.
        var nextId = 0L
    }
}

/** The note's title. */
class TitleItem(@JvmField val content: Content, @JvmField val editable: Boolean) : EditorItem()

/** The content of a text note. */
class ContentItem(@JvmField val content: Content, @JvmField val editable: Boolean) : EditorItem()

/** The button that adds a checklist item, after the items. */
class AddItem : EditorItem()

/** A checklist item of the editor, at position [actualPos] in the note's items. */
class TextSource(
    @JvmField val content: Content,
    @JvmField var checked: Boolean,
    @JvmField val editable: Boolean,
    @JvmField var actualPos: Int,
) : EditorItem()

/** Gets the edits made in the editor's text fields. */
interface EditCallback {
    /** The text of [document] changed: [oldText] from [start] until [end] became [newText]. */
    fun onTextChanged(document: app.notes.TextDocument, start: Int, end: Int, oldText: String, newText: String)
}
