/*
 * Handles keyboard actions for three text fields, chosen by kind. Kinds 0 and 1 drop focus from
 * the controller's frequency or end-count input on Done; any other kind treats target as a note
 * editor and, on Next in a list note, may append a new item. Every branch returns false, so the
 * keyboard action is not consumed and default handling still runs.
 */
package app.recurrence;

import app.notes.NoteEditorState;

import entity.NoteMode;

import items.EditCallback;
import items.TextSource;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                ReminderPickerController controller = (ReminderPickerController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PickerViews views = controller.views;
                    Intrinsics.checkNotNull(views);
                    // Clearing focus is the only effect; other action ids leave the field as it
                    // is.
                    views.inputFrequency.clearFocus();
                }
                return false;
            }
            case 1: {
                ReminderPickerController controller2 = (ReminderPickerController) this.target;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PickerViews views2 = controller2.views;
                    Intrinsics.checkNotNull(views2);
                    views2.endCountInput.clearFocus();
                }
                return false;
            }
            default: {
                // The target is cast to EditCallback and then to NoteEditorState, so it must be
                // the latter for this kind.
                EditCallback callback = (EditCallback) this.target;
                // Only IME_ACTION_NEXT can add an item; Done and all other actions fall through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    NoteEditorState editorState = (NoteEditorState) callback;
                    ArrayList items = editorState.listItems;
                    // Notes of any other type ignore Next here.
                    if (editorState.note.type == NoteMode.LIST) {
                        // True when the list holds no text item
                        boolean noTextItems = true;
                        int size = items.size();
                        for (int index = 0; index < size; index++) {
                            if (items.get(index) instanceof TextSource) {
                                noTextItems = false;
                                break;
                            }
                        }
                        // True when every text item is checked
                        boolean allTextChecked = true;
                        int size2 = items.size();
                        for (int index = 0; index < size2; index++) {
                            Object item = items.get(index);
                            if (item instanceof TextSource && !((TextSource) item).checked) {
                                allTextChecked = false;
                                break;
                            }
                        }
                        // Adds an item when the list has no text item, or when prefs.moveCheckedToBottom()
                        // and every text item is checked. With prefs enabled, two checked items
                        // add one; a single unchecked item adds nothing.
                        if (noTextItems || (editorState.prefs.moveCheckedToBottom() && allTextChecked)) {
                            editorState.addItem();
                        }
                    }
                }
                return false;
            }
        }
    }
}
