/*
 * Turns a date picked in the dialog into epoch milliseconds at local midnight and hands it to the
 * first DateSelectionListener found around the owning fragment. The Calendar is the one the
 * fragment used to build the dialog, reused here as scratch space for each pick.
 */
package app.recurrence;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final DatePickerDialogFragment owner;

    public DateSetListener(Calendar calendar, DatePickerDialogFragment datePickerDialogFragment) {
        this.calendar = calendar;
        this.owner = datePickerDialogFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        // set(year, month, dayOfMonth) leaves the time fields as they were, hence the clearing
        // below; the month is zero-based, as the picker reports it.
        calendar.set(year, month, dayOfMonth);
        // Clear the time of day
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        Fragment fragment = this.owner;
        // Tried in order: the parent fragment, the target fragment, the activity. The first that implements
        // DateSelectionListener gets the time.
        Fragment parent = fragment.getParentFragment();
        Object obj = null;
        // instanceof is false for null, so a fragment with no parent falls through to the target,
        // and one with no target falls through to the activity.
        DateSelectionListener dateSelectionListener = (DateSelectionListener) (!(parent instanceof DateSelectionListener) ? null : parent);
        if (dateSelectionListener == null) {
            Fragment target = fragment.getTargetFragment();
            dateSelectionListener = (DateSelectionListener) (!(target instanceof DateSelectionListener) ? null : target);
            if (dateSelectionListener == null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof DateSelectionListener) {
                    obj = activity;
                }
                dateSelectionListener = (DateSelectionListener) obj;
            }
        }
        // When no candidate implements the interface, the pick is dropped without error.
        if (dateSelectionListener == null) {
            return;
        }
        dateSelectionListener.onMillisSelected(calendar.getTimeInMillis());
    }
}
