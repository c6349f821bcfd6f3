/*
 * The common type of every row kind in a list's items.
 */
package app.sync.list

/** A row of a notes list: a note or a header; [id] tells rows apart (headers have negative ids). */
interface NoteListItem {
    val id: Long
}
