/*
 * Names the two directions a history step can take, undo and redo.
 */
package app.text.edit;

public enum HistoryAction {
    UNDO,
    REDO
}
