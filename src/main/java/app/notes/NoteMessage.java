/*
 * Enum of three message constants that carry no fields or methods.
 */
package app.notes;

public enum NoteMessage {
    BLANK_NOTE_DISCARDED,
    RESTORED_NOTE,
    CANT_EDIT_IN_TRASH;
}
