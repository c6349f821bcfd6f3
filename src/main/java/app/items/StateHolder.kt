/*
 * Callbacks from the checklist rows' controls to the editor, implemented by NoteEditorState.
 */
package app.items

/** Gets what is done on the checklist's rows. */
interface StateHolder {
    fun onItemChecked(position: Int, checked: Boolean)

    /** "Next" on the item at [position]; true when it was handled. */
    fun onItemNext(position: Int): Boolean
}
