/*
 * Builds a platform DatePickerDialog from fragment arguments: "date" sets the initial day and
 * "min_date" an optional earliest day. Picks go to a DateSetListener that shares this method's
 * Calendar.
 */
package app.recurrence;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        BaseBundle arguments = requireArguments();
        // getLong yields 0 for an absent key, so a missing min_date still sets a minimum at the
        // epoch; only Long.MIN_VALUE disables it.
        long date = arguments.getLong("date");
        long minDate = arguments.getLong("min_date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DateSetListener(calendar, this), calendar.get(1), calendar.get(2), calendar.get(5));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Intrinsics.checkNotNullExpressionValue(datePicker, "dialog.datePicker");
        if (minDate != Long.MIN_VALUE) {
            // The Calendar is reused for the minimum only after the dialog has its initial values;
            // the listener overwrites date and time when a day is picked, so this reuse does not
            // leak into the result.
            calendar.setTimeInMillis(minDate);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            datePicker.setMinDate(calendar.getTimeInMillis());
        }
        return datePickerDialog;
    }
}
