package app.recurrence;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import h0.D_2;

import i.j;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * The owning fragment shares this instance, and it is mutated in place on every pick.
     */
    public final Calendar calendar;
    public final DatePickerDialogFragment owner;

    public DateSetListener(Calendar calendar, DatePickerDialogFragment datePickerDialogFragment) {
        this.calendar = calendar;
        this.owner = datePickerDialogFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        // DatePicker months are zero-based, matching Calendar.MONTH.
        calendar.set(year, month, dayOfMonth);
        // Clear the time of day
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        D_2 fragment = this.owner;
        // Recipients are tried in order: y, then A(true), then s(). The first that implements
        // DateSelectionListener gets the time.
        D_2 target = fragment.y;
        Object obj = null;
        DateSelectionListener dateSelectionListener = (DateSelectionListener) (!(target instanceof DateSelectionListener) ? null : target);
        if (dateSelectionListener == null) {
            D_2 parent = fragment.A(true);
            dateSelectionListener = (DateSelectionListener) (!(parent instanceof DateSelectionListener) ? null : parent);
            if (dateSelectionListener == null) {
                j activity = fragment.s();
                if (activity instanceof DateSelectionListener) {
                    obj = activity;
                }
                dateSelectionListener = (DateSelectionListener) obj;
            }
        }
        // No recipient was found, so the pick is dropped silently.
        if (dateSelectionListener == null) {
            return;
        }
        dateSelectionListener.onMillisSelected(calendar.getTimeInMillis());
    }
}
