/*
 * Ten numbered cases plus a default share one Function1. invoke casts first, second and the call
 * argument to the types a case expects and passes them to a private helper. The helpers cover edit
 * messages, label and reminder fields, a name error, the home destination, merging selections into
 * a list, navigation options, back-stack mapping and a database refresh. Most cases return Unit,
 * but case 9 returns a back-stack entry or null. If kind does not match the stored objects, the
 * casts throw ClassCastException.
 */
package app.mainthread;

import anim.AnimationSpec;

import args.ArgumentHolder;

import android.widget.CheckBox;
import android.widget.TextView;

import app.export.DataExporter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenrotra.notes.R;
import com.fenrotra.notes.ui.edit.EditFragment;
import com.fenrotra.notes.ui.main.MainActivity;
import com.fenrotra.notes.ui.reminder.ReminderDialog;

import kotlin.NoWhenBranchMatchedException;

import dialogs.InputDialog;

import androidx.navigation.Navigator.Extras;

import kotlin.jvm.functions.Function1;

import items.TextSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.model.NamedItem;

import app.text.edit.TextCompat;
import app.settings.MainViewModel;

import model.Content;

import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import androidx.navigation.NavOptions;
import navigation.NavOptionsBuilder;
import navigation.Navigator;

import navstate.NavigationState;

import notes.CaseFunction;
import notes.ContentFactory;
import app.notes.NoteMessage;

import posting.PostedTask;

import reminder.ReminderDate;

import selection.ItemListBuilder;
import selection.Selection;

import sequences.Sequences;

import com.google.android.material.snackbar.Snackbar;

import sqlite.DatabaseConnection;

import app.parcel.HomeDestination;

import app.export.*;

/**
 * Function whose behaviour is chosen by {@code kind}; each kind works on the two captured values.
 */
public final class CaseDispatcher implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Chooses the branch in invoke; any value other than 0 to 9 falls to the default branch, which
     * does the database refresh.
     */
    public final int kind;

    public CaseDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object $this$collect$iv) {

        switch (this.kind) {
            case 0:
                return invoke$lambda$0((HandlerDispatcher) this.first, (PostedTask) this.second, (Throwable) $this$collect$iv);
            case 1:
                return invoke$lambda$2((EditFragment) this.first, (Lazy) this.second, (NoteMessage) $this$collect$iv);
            case 2:
                return invoke$lambda$1((List) this.first, (ItemListBuilder) this.second, (List) $this$collect$iv);
            case 3:
                return invoke$lambda$0((TextInputEditText) this.first, (CheckBox) this.second, (NamedItem) $this$collect$iv);
            case 4:
                return invoke$lambda$2((MainActivity) this.first, (Ref.ObjectRef) this.second, (HomeDestination) $this$collect$iv);
            case 5:
                return invoke$lambda$2((DataExporter) this.first, (ReminderDialog) this.second, (ReminderDate) $this$collect$iv);
            case 6:
                return invoke$lambda$2((TextInputEditText) this.first, (TextInputEditText) this.second, (Pair) $this$collect$iv);
            case 7:
                return invoke$lambda$0((TextInputLayout) this.first, (InputDialog) this.second, (Boolean) $this$collect$iv);
            case 8:
                // Unlike the other cases, this one passes the controller's b field rather than the
                // controller itself, and it calls a static helper.
                return getPopUpTo$lambda$0((NavDestination) this.first, ((NavController) this.second).b, (NavOptionsBuilder) $this$collect$iv);
            case 9:
                return invoke$lambda$1((Navigator) this.first, (NavOptions) this.second, (NavBackStackEntry) $this$collect$iv);
            default:
                return invoke$lambda$0((TaskSource) this.first, (ArrayList) this.second, (DatabaseConnection) $this$collect$iv);
        }
    }

    /**
     * The throwable is ignored; the only effect is to remove pending posts of the task from the
     * handler.
     */
    private final Unit invoke$lambda$0(HandlerDispatcher this$0, PostedTask $mlAlreadyRunningRunnable, Throwable it) {
        this$0.handler.removeCallbacks($mlAlreadyRunningRunnable);
        return Unit.INSTANCE;
    }

    private final Unit invoke$lambda$2(EditFragment this$0, Lazy $errorSnackBar$delegate, NoteMessage m) {
        Intrinsics.checkNotNullParameter(m, "message");
        // The ordinal selects the action: 0 sends the blank-discarded string through the view
        // model's message event, 1 shows a short snackbar with the restored text, and 2 shows the
        // lazily built error snackbar. Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = m.ordinal();
        if (ordinal == 0) {
            TextCompat.send(this$0.getViewModel().messageEvent, R.string.edit_message_blank_discarded);
        } else if (ordinal == 1) {
            // A quantity of 1 selects the singular form of the plural resource.
            Snackbar snackbar = Snackbar.make(this$0.requireView(), this$0.getResources().getQuantityText(R.plurals.edit_message_restored, 1), Snackbar.LENGTH_SHORT);
            snackbar.setGestureInsetBottomIgnored(true);
            snackbar.show();
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            ((Snackbar) $errorSnackBar$delegate.getValue()).show();
        }
        return Unit.INSTANCE;
    }

    /**
     * Merges selections into listItems in place. The selections must be sorted by ascending
     * position, because inserted only moves past a selection whose position equals the current
     * index. For example, with [A,B] and positions 1 and 3: S1 goes in at 1 to give [A,S1,B], B's
     * actualPos rises by 1, then S2 is appended at 3 to give [A,S1,B,S2].
     */
    private final Unit invoke$lambda$1(List $selections, ItemListBuilder this$0, List listItems) {
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        int inserted = 0;
        // The bound is read again on each pass, so it grows with each insert, and index may equal
        // size so that a selection can be appended at the end.
        for (int index = 0; index <= listItems.size(); index++) {
            if (inserted < $selections.size() && index == ((Selection) $selections.get(inserted)).position) {
                Selection selection = (Selection) $selections.get(inserted);
                String id = selection.id;
                Content ref = ContentFactory.create(id);
                boolean brief = selection.checked;
                int selStartDelta = selection.position;
                // The new item takes the selection's id, checked flag and position; the third
                // argument is always true for inserted items.
                listItems.add(index, new TextSource(ref, brief, true, selStartDelta));
                inserted++;
            } else if (index < listItems.size()) {
                ((TextSource) listItems.get(index)).actualPos += inserted;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the name field, moves the cursor to the end of the text and copies the label's
     * auto-add flag into the checkbox.
     */
    private final Unit invoke$lambda$0(TextInputEditText $this_with, CheckBox $autoAddCheckBox, NamedItem it) {
        Intrinsics.checkNotNullParameter(it, "label");
        $this_with.setText(it.name);
        $this_with.setSelection(it.name.length());
        $autoAddCheckBox.setChecked(it.autoAdd);
        return Unit.INSTANCE;
    }

    /**
     * Throws if the destination is null. Otherwise it stores the destination as the current home
     * destination, fires the selection event and writes it into the captured ref.
     */
    private final Unit invoke$lambda$2(MainActivity this$0, Ref.ObjectRef $navOptions, HomeDestination stm) {
        MainViewModel viewModel = this$0.getViewModel();
        Intrinsics.checkNotNull(stm);
        viewModel.currentHomeDestination.setValue(stm);
        TextCompat.notifyUnit(viewModel.destinationSelectedEvent);
        $navOptions.element = stm;
        return Unit.INSTANCE;
    }

    /**
     * Formats the same millisecond value twice, once into the date field and once into the time
     * field, then sets a recurrence description built from the context, recurrence and date.
     */
    private final Unit invoke$lambda$2(DataExporter $viewHolder, ReminderDialog this$0, ReminderDate dt) {
        ((TextInputEditText) $viewHolder.getStoreProducer()).setText(this$0.dateFormat.format(Long.valueOf(dt.date)));
        ((TextInputEditText) $viewHolder.getCachedViewModel()).setText(this$0.timeFormat.format(Long.valueOf(dt.date)));
        ((TextView) $viewHolder.getFactoryProducer()).setText(this$0.recurrenceFormatter.describeRecurrence(this$0.requireContext(), dt.recurrence, dt.date));
        return Unit.INSTANCE;
    }

    /**
     * Destructures the pair: the first string goes to $this_with$1 and the second to $this_with.
     */
    private final Unit invoke$lambda$2(TextInputEditText $this_with$1, TextInputEditText $this_with, Pair it) {
        Intrinsics.checkNotNullParameter(it, "<destruct>");
        String firstText = (String) it.getFirst();
        String secondText = (String) it.getSecond();
        $this_with$1.setText(firstText);
        $this_with.setText(secondText);
        return Unit.INSTANCE;
    }

    private final Unit invoke$lambda$0(TextInputLayout $this_withValidation, InputDialog this$0, Boolean taken) {
        // taken is true when another label has the name (LabelEditViewModel.nameError).
        // An empty string clears the displayed error.
        $this_withValidation.setError(taken.booleanValue() ? this$0.getString(R.string.label_name_exists) : "");
        return Unit.INSTANCE;
    }

    private static final Unit getPopUpTo$lambda$0(NavDestination $fromDestination, NavigationState state, NavOptionsBuilder $this$navOptions) {
        Intrinsics.checkNotNullParameter($this$navOptions, "$this$navOptions");
        AnimationSpec animation = $this$navOptions.a;
        // Clears the enter and exit animations in every case; the rest of the options are set only
        // for graph destinations.
        animation.enter = 0;
        animation.exit = 0;
        if ($fromDestination instanceof NavGraph) {
            int destinationMarker = NavDestination.g;
            Iterator it = Sequences.generate($fromDestination, new CaseFunction(21)).iterator();
            NavDestination next;
            NavDestination current;
            // Options are only set when no destination of the sequence is the current destination's parent.
            do {
                if (!it.hasNext()) {
                    int graphMarker = NavGraph.i;
                    // Walks the sequence generated from the state's graph and keeps its last
                    // element; an empty sequence throws NoSuchElementException.
                    Iterator it2 = Sequences.generate(state.getGraph(), new CaseFunction(22)).iterator();
                    if (!it2.hasNext()) {
                        throw new NoSuchElementException("Sequence is empty.");
                    }
                    Object last = it2.next();
                    while (it2.hasNext()) {
                        last = it2.next();
                    }
                    $this$navOptions.d = ((NavDestination) last).c.a;
                    $this$navOptions.e = true;
                    return Unit.INSTANCE;
                }
                next = (NavDestination) it.next();
                current = state.getCurrentDestination();
            } while (!Intrinsics.areEqual(next, current != null ? current.d : null));
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the entry unchanged when the navigator maps its destination to an equal one, and a
     * new entry from b() when the target differs. It returns null when the entry has no
     * destination or the mapping gives null.
     */
    private final NavBackStackEntry invoke$lambda$1(Navigator this$0, NavOptions $navOptions, NavBackStackEntry backStackEntry) {
        NavDestination target;
        Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
        ArgumentHolder arguments = backStackEntry.i;
        NavDestination destination = backStackEntry.c;
        if (destination == null) {
            destination = null;
        }
        if (destination != null && (target = this$0.c(destination, arguments.toBundle(), $navOptions)) != null) {
            return target.equals(destination) ? backStackEntry : this$0.b().b(target, target.a(arguments.toBundle()));
        }
        return null;
    }

    /**
     * Passes the connection and the captured ids to the tracker's refresh.
     */
    private final Unit invoke$lambda$0(TaskSource this$0, ArrayList $connectionStateIds, DatabaseConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        this$0.tracker.refresh(_connection, $connectionStateIds);
        return Unit.INSTANCE;
    }

    /**
     * Constructor that fixes kind to 9, the back-stack mapping case, for a navigator and its
     * options.
     */
    public CaseDispatcher(Navigator first, NavOptions second, Extras extras) {
        this.kind = 9;
        this.first = first;
        this.second = second;
    }
}
