/*
 * Handles touches in the note editor list in one of two ways, chosen by kind. One forwards touches
 * to the editor background when the add-item button is shorter than the list. The other starts a
 * drag of a list item on touch down, but only when the note is not deleted and has more than one
 * text item. Both return false, so the touched view still gets its own handling.
 */
package app.notes;

import android.view.MotionEvent;
import android.view.View;

import com.fenrotra.notes.ui.edit.EditBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotra.notes.R;
import com.fenrotra.notes.ui.edit.EditFragment;

import java.util.ArrayList;

import app.items.EditDragCallback;
import app.items.ItemHolder;
import items.TextSource;
import model.EntryState;
import app.util.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements View.OnTouchListener {
    /**
     * Zero forwards touches to the background; any other value handles dragging, with target and
     * extra cast to match.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public TouchListener(Object target, int kind, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (kind) {
            case 0: {
                final RecyclerView list = (RecyclerView) target;
                final EditFragment editFragment = (EditFragment) extra;
                final View addItemView = list.findViewById(R.id.add_item_button);
                // Nothing is forwarded when the add-item button is not found in the list.
                if (addItemView != null && addItemView.getHeight() < list.getHeight()) {
                    // The view is shorter than the list, forward the touch to the binding's view.
                    final EditBinding binding = editFragment.binding;
                    // checkNotNull throws if the binding has already been released.
                    Intrinsics.checkNotNull(binding);
                    binding.background.dispatchTouchEvent(ev);
                }
                return false;
            }
            default: {
                final EditDragCallback callback = (EditDragCallback) target;
                final ItemHolder holder = (ItemHolder) extra;
                // Only touch down can start a drag; moves and ups are ignored here.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    final NoteEditorState editorState = (NoteEditorState) callback.editorState;
                    boolean switchValue;
                    if (editorState.note.state != EntryState.DELETED) {
                        // Dragging only makes sense with more than one text item.
                        final ArrayList items = editorState.listItems;
                        int textItemCount = 0;
                        final int size = items.size();
                        for (int i = 0; i < size; i++) {
                            // Counts TextSource items and throws if the int count overflows. For
                            // example, items [text, checkbox, text] give 2, which allows dragging.
                            if (items.get(i) instanceof TextSource && ++textItemCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                        switchValue = textItemCount > 1;
                    } else {
                        switchValue = false;
                    }
                    if (switchValue) {
                        // The focus is cleared and the keyboard hidden before the drag starts.
                        holder.textView.clearFocus();
                        Intrinsics.checkNotNull(v);
                        KeyboardUtils.hideKeyboard(v);
                        callback.itemTouchHelper.startDrag(holder);
                    }
                }
                return false;
            }
        }
    }
}
