/*
 * Holds the state shared by the reminder's recurrence picker: context, looked-up views, settings,
 * the rule presenter and the dialog. Its fields are public and set from outside, and its methods
 * check them with Intrinsics, so they must be assigned before use. As a DateSelectionListener it
 * receives the chosen end date and pushes it into the presenter.
 */
package app.recurrence;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.AutoCompleteTextView;

import com.fenrotra.notes.ui.reminder.ReminderDialog;

import androidx.fragment.app.Fragment;
import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.fenrotra.recurpicker.Recurrence;
import model.RecurrenceSettings;


public final class ReminderPickerController implements DateSelectionListener {
    public Context context;
    public PickerViews views;
    public RecurrenceSettings settings;
    public long startDate;
    public Recurrence periodUnit;
    public RecurrencePresenter rule;
    public RecurrencePickerDialog repeatDialog;

    public final RecurrenceSettings getSettings() {
        RecurrenceSettings recurrenceSettings = this.settings;
        if (recurrenceSettings != null) {
            return recurrenceSettings;
        }
        // An unset settings field fails with UninitializedPropertyAccessException instead of
        // returning null; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("settings");
        throw null;
    }

    public final void notifyCancel() {
        Fragment dialog = this.repeatDialog;
        Intrinsics.checkNotNull(dialog);
        Fragment parent = dialog.getParentFragment();
        if (!(parent instanceof ReminderDialog)) {
            Fragment target = dialog.getTargetFragment();
            if (!(target instanceof ReminderDialog)) {
                dialog.getActivity();
            }
        }
    }

    /**
     * Rebuilds the period labels for a count n, reading each resource in the array as a plural;
     * for example, n = 1 picks each label's one form and n = 3 its other form, so the list agrees
     * with the frequency.
     */
    public final void populatePeriodOptions(int n) {
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        Resources resources = context2.getResources();
        TypedArray labels = resources.obtainTypedArray(2130903053);
        Intrinsics.checkNotNullExpressionValue(labels, "res.obtainTypedArray(R.array.rp_picker_periods)");
        PickerViews views2 = this.views;
        Intrinsics.checkNotNull(views2);
        StringArrayAdapter adapter = views2.periodAdapter;
        // Cleared first so that repeated calls replace the labels rather than append to them.
        adapter.clear();
        int length = labels.length();
        ArrayList out = new ArrayList(length);
        for (int idx = 0; idx < length; idx++) {
            out.add(resources.getQuantityString(labels.getResourceId(idx, 0), n));
        }
        adapter.addAll(out);
        adapter.notifyDataSetChanged();
        labels.recycle();
    }

    /**
     * which indexes the adapter as filled by populatePeriodOptions, so that must run first; an
     * index past the end fails in getItem.
     */
    public final void selectPeriodOption(int which) {
        PickerViews views2 = this.views;
        Intrinsics.checkNotNull(views2);
        AutoCompleteTextView autoCompleteTextView = views2.periodDropdown;
        PickerViews views3 = this.views;
        Intrinsics.checkNotNull(views3);
        autoCompleteTextView.setText((CharSequence) views3.periodAdapter.getItem(which));
        autoCompleteTextView.requestLayout();
    }

    @Override
    public final void onMillisSelected(long millis) {
        RecurrencePresenter recurrencePresenter = this.rule;
        Intrinsics.checkNotNull(recurrencePresenter);
        recurrencePresenter.endDate = millis;
        recurrencePresenter.onEndDateChanged();
    }
}
