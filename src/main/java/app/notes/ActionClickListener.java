/*
 * Runs one of several unrelated click actions, chosen by the action code fixed at construction.
 * Each branch casts target and extra to the types it expects, so the code and the objects passed
 * in must match. The branches cover saving and leaving the note editor, clearing field errors,
 * changing the sort order, choosing a recurrence, setting a reminder time, running an edit action,
 * and removing a text item while moving the caret. Results go out as state updates, one-shot
 * events sent through TextCompat.send, or navigation calls.
 */
package app.notes;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.fenrotra.notes.ui.edit.EditFragment;
import com.fenrotra.notes.ui.edit.actions.EditActionsDialog;
import com.fenrotra.notes.ui.notification.NotificationActivity;
import com.fenrotra.notes.ui.reminder.ReminderDialog;
import com.fenrotra.notes.ui.sort.SortDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.actions.EditAction;
import events.BatchChangeEvent;
import events.CursorChange;
import events.ItemChangeEvent;
import events.RemoveItemsChange;
import selection.Selection;
import app.export.SortDirection;
import app.export.SortOption;
import app.export.SortField;
import app.input.TextInputHelper;
import app.items.ItemHolder;
import app.items.StateHolder;
import items.TextSource;
import app.notification.NotificationViewModel;
import app.notification.SetReminderTask;
import com.fenrotra.recurpicker.Recurrence;
import app.recurrencelist.RecurrenceHolder;
import app.recurrencelist.RecurrenceListDialog;
import app.recurrencelist.RecurrenceListAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import com.google.android.material.timepicker.MaterialTimePicker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.reminder.ReminderState;
import app.sort.SortViewModel;
import app.util.KeyboardUtils;
import app.text.edit.TextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavController;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; an unknown value falls through to the default branch.
     */
    public final int action;
    public final Object target;
    /**
     * Second object for the branch, paired with target; its type depends on action, just like
     * target's.
     */
    public final Object extra;

    /**
     * Fixes the action to 6, so a click clears the errors on both layouts; the helper argument is
     * not stored.
     */
    public ActionClickListener(TextInputHelper textInputClearHelper, TextInputLayout layout, TextInputLayout layout2) {
        super();
        action = 6;
        target = layout;
        extra = layout2;
    }

    public ActionClickListener(Object target, int action, Object extra) {
        super();
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                View view1 = (View) target;
                EditFragment fragment = (EditFragment) extra;
                // The keyboard is hidden first, then the note is saved before exit is requested.
                KeyboardUtils.hideKeyboard(view1);
                fragment.getViewModel().saveNote();
                fragment.getViewModel().exit();
                return;
            }
            case 6: {
                final TextInputLayout startLayout = (TextInputLayout) target;
                final TextInputLayout endLayout = (TextInputLayout) extra;
                TextInputHelper.clearError(startLayout);
                TextInputHelper.clearError(endLayout);
                return;
            }
            case 7: {
                // Toggle the sort direction if the current sort field is chosen again.
                SortDialog sortDialog = (SortDialog) target;
                SortField field = (SortField) extra;
                SortViewModel state = sortDialog.viewModel.getValue();
                SortOption currentSort = state.prefs.getSortSettings();
                SortDirection newDirection;
                // CUSTOM never toggles and always comes back ascending. For example, if the
                // current sort is field F ascending, clicking F gives F descending, and clicking
                // any other field G gives G ascending.
                if (currentSort.field == field && field != SortField.CUSTOM) {
                    newDirection = switch (currentSort.direction) {
                        case ASCENDING: yield SortDirection.DESCENDING;
                        case DESCENDING: yield SortDirection.ASCENDING;
                    };
                } else {
                    newDirection = SortDirection.ASCENDING;
                }
                SortOption newSort = new SortOption(field, newDirection);
                // The same SortOption is stored as the new sort data and sent as a one-shot change
                // event.
                state.sortData.setValue(newSort);
                TextCompat.send(state.sortChangeEvent, newSort);
                return;
            }
            case 8: {
                RecurrenceListDialog fragment = (RecurrenceListDialog) target;
                RecurrenceHolder holder = (RecurrenceHolder) extra;
                RecurrenceListAdapter listData = fragment.listData;
                // Without an adapter nothing happens, and the dialog is not dismissed either.
                if (listData != null) {
                    ReminderDialog dialog = null;
                    int position = holder.getBindingAdapterPosition();
                    // A null entry at the clicked position marks the custom-recurrence row; any
                    // other entry is a ready-made recurrence.
                    Recurrence selectedRecurrence = listData.items.get(position);
                    if (selectedRecurrence == null) {
                        RecurrenceListDialog host = listData.host;
                        if (host != null) {
                            Fragment parent = host.getParentFragment();
                            // The dialog is the host's parent fragment, else its target
                            // fragment. If neither is a ReminderDialog, the activity is read and
                            // no reminder state changes.
                            ReminderDialog found = parent instanceof ReminderDialog ? (ReminderDialog) parent : null;
                            if (found == null) {
                                Fragment targetFragment = host.getTargetFragment();
                                found = targetFragment instanceof ReminderDialog ? (ReminderDialog) targetFragment : null;
                                if (found == null) {
                                    host.getActivity();
                                } else {
                                    dialog = found;
                                }
                            } else {
                                dialog = found;
                            }
                            if (dialog != null) {
                                ReminderState state = dialog.getViewModel();
                                Object currentRecurrence = state.currentRecurrence.getValue();
                                // checkNotNull throws if no current recurrence is set, so the
                                // custom row needs a value already stored in the state.
                                Intrinsics.checkNotNull(currentRecurrence);
                                TextCompat.send(state.customRecurrenceEvent, currentRecurrence);
                            }
                        }
                    } else {
                        // The same parent-then-target lookup as above finds the ReminderDialog
                        // whose state takes the chosen recurrence.
                        RecurrenceListDialog host = listData.host;
                        if (host != null) {
                            Fragment parent = host.getParentFragment();
                            ReminderDialog found = parent instanceof ReminderDialog ? (ReminderDialog) parent : null;
                            if (found == null) {
                                Fragment targetFragment = host.getTargetFragment();
                                found = targetFragment instanceof ReminderDialog ? (ReminderDialog) targetFragment : null;
                                if (found == null) {
                                    host.getActivity();
                                } else {
                                    dialog = found;
                                }
                            } else {
                                dialog = found;
                            }
                            if (dialog != null) {
                                ReminderState state = dialog.getViewModel();
                                state.recurrence = selectedRecurrence;
                                // The chosen recurrence is written both to the field and to
                                // savedState under the "recurrence" key, and then the details are
                                // refreshed.
                                state.savedState.set("recurrence", selectedRecurrence);
                                state.updateDetails();
                            }
                        }
                    }
                    // Both paths close the list dialog, whether or not a ReminderDialog was found.
                    RecurrenceListDialog dialogFragment = listData.host;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                }
                return;
            }
            case 5: {
                View view1 = (View) target;
                NavController controller = (NavController) extra;
                // The keyboard is hidden before popping the back stack, while the view is still
                // attached.
                KeyboardUtils.hideKeyboard(view1);
                controller.popBackStack();
                return;
            }
            case 4: {
                ReminderDialog dialog = (ReminderDialog) target;
                MaterialTimePicker picker = (MaterialTimePicker) extra;
                final ReminderState state = dialog.getViewModel();
                // The hour is reduced modulo 24 so it stays within the range 0 to 23 that
                // Calendar.HOUR_OF_DAY takes.
                final int hour = picker.getHour() % 24;
                final int minute = picker.getMinute();
                final Calendar cal = state.calendar;
                // Only the hour and minute change; the day, seconds and milliseconds come from the
                // stored date. With a stored time of 10:30:15 and a pick of 14:05, the result is
                // 14:05:15 on the same day.
                cal.setTimeInMillis(state.date);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                state.date = cal.getTimeInMillis();
                // The new time is also stored in savedState under "date", and then both the date
                // and the details are updated.
                state.savedState.set("date", state.date);
                state.updateDate();
                state.updateDetails();
                return;
            }
            case 3: {
                final NotificationActivity activity = (NotificationActivity) target;
                final NotificationViewModel viewModel = activity.getViewModel();
                final int hour = ((MaterialTimePicker) extra).getHour() % 24;
                final int minute = ((MaterialTimePicker) extra).getMinute();
                // Only set the reminder if the chosen time is in the future.
                final Calendar cal = viewModel.calendar;
                // The picked time goes onto the day of the current reminder time. The calendar is
                // not written back to reminderTime here.
                cal.setTimeInMillis(viewModel.reminderTime);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                if (cal.getTimeInMillis() > System.currentTimeMillis()) {
                    // SetReminderTask runs as a coroutine in the view model's scope, so it is
                    // cancelled together with that scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetReminderTask(viewModel));
                } else {
                    // For a time that is not in the future, the current result is sent, followed
                    // by the exit event.
                    TextCompat.send(viewModel.resultEvent, viewModel.result);
                    TextCompat.notifyUnit(viewModel.exitEvent);
                }
                return;
            }
            case 1: {
                EditActionsDialog dialog = (EditActionsDialog) target;
                EditAction holder = (EditAction) extra;
                // The dialog is dismissed before the action runs against the editor state read
                // from its view model.
                dialog.dismiss();
                NoteEditorState state = (NoteEditorState) dialog.viewModel.getValue();
                holder.action.invoke(state);
                return;
            }
            case 2: {
                final ItemHolder holder = (ItemHolder) target;
                final StateHolder state = (StateHolder) extra;
                final int deletePosition = holder.getBindingAdapterPosition();
                // A position of -1 means the holder is no longer bound to an adapter item, so the
                // click is ignored.
                if (deletePosition == -1) return;
                // Remove the text item and move the caret to the previous or next text item.
                final NoteEditorState editorState = (NoteEditorState) state;
                final ArrayList items = editorState.listItems;
                final Object removeItem = items.get(deletePosition);
                final TextSource removeItemTextItem = removeItem instanceof TextSource ?
                        (TextSource) removeItem : null;
                // Only text items are removed here; a click on any other kind of item does
                // nothing.
                if (removeItemTextItem == null) return;
                final Object prevItem = items.get(deletePosition - 1);
                final TextSource prevItemTextItem = prevItem instanceof TextSource ?
                        (TextSource) prevItem : null;
                final Object nextItem = CollectionsKt.getOrNull(items, deletePosition + 1);
                final TextSource nextItemTextItem = nextItem instanceof TextSource ?
                        (TextSource) nextItem : null;
                // The previous text item is preferred as the new caret holder; the next one is
                // used only when the item before is not text.
                final TextSource referenceItem = prevItemTextItem != null ?
                        prevItemTextItem : nextItemTextItem;

                TextReader newCursor = null;
                if (referenceItem != null) {
                    // Removing an item shifts later items down by one. With the removed item at
                    // actualPos 3, a next item at 4 gets the caret at 3, while a previous item at
                    // 2 keeps 2.
                    final int newCaretItemPosition = referenceItem.actualPos >= removeItemTextItem.actualPos ?
                            referenceItem.actualPos - 1 : referenceItem.actualPos;
                    // The caret goes to the end of the reference item's text, whose length gives
                    // the offset. Without a reference item, newCursor stays null.
                    newCursor = new TextReader(
                            new TextSourceReader(newCaretItemPosition),
                            ((Editable) referenceItem.content.text).length(),
                            true
                    );
                }
                // Records the caret at the end of the removed item, taken before removal.
                final TextReader oldCursor = new TextReader(
                        new TextSourceReader(removeItemTextItem.actualPos),
                        ((Editable) removeItemTextItem.content.text).length(),
                        false
                );
                // The removed item's position, text and checked state are captured as a Selection
                // for the removal change.
                final List removedItems = CollectionsKt.listOf(
                        new Selection(
                                removeItemTextItem.actualPos,
                                ((Editable) removeItemTextItem.content.text).toString(),
                                removeItemTextItem.checked
                        )
                );
                // The order matters: the old caret change, then the removal, then the new caret
                // change.
                final List changes = CollectionsKt.listOf(new ItemChangeEvent[]{
                        new CursorChange(oldCursor, null, 2),
                        new RemoveItemsChange(removedItems),
                        new CursorChange(null, newCursor, 1)
                });
                // All three changes are applied together as a single batch event.
                editorState.applyChange(new BatchChangeEvent(changes));
                return;
            }
            default: {
                // Any action code without its own case lands here. The wrapped listener gets the
                // click before a is called on target with 1.
                p1.h_2 toggle = (p1.j) target;
                View.OnClickListener listener = (View.OnClickListener) extra;
                listener.onClick(view);
                toggle.a(1);
                return;
            }
        }
    }
}
