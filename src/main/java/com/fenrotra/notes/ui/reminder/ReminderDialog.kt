/*
 * Builds the reminder dialog around a ReminderState view model. Fields, pickers and buttons only
 * pass the user's input to the view model, and LiveData observers push its state back into the
 * views. Date and time come from Material pickers shown in the child fragment manager. The
 * recurrence comes from RecurrenceListDialog or, when customRecurrenceEvent fires, from
 * RecurrencePickerDialog, and both share the lazily built settings. Set and Delete leave the
 * dialog open, and it closes on dismissEvent. onCreateDialog must run before anything reads
 * timeFormat, since it sets it and wires every observer.
 */
package com.fenrotra.notes.ui.reminder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.export.DataExporter
import app.input.TextInputHelper
import app.mainthread.CaseDispatcher
import app.notes.ActionClickListener
import app.recurrence.RecurrencePickerDialog
import app.recurrencelist.RecurrenceListDialog
import app.reminder.ExactAlarmPermission
import app.reminder.ReminderState
import app.text.edit.EventObserver
import app.util.MultiHolder
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.fenrotra.recurpicker.Recurrence
import com.fenrotra.recurpicker.Recurrence.Period
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import model.RecurrenceSettings
import reminder.ReminderDate
import java.text.DateFormat
import java.util.Calendar

/**
 * Sets a reminder on the notes "noteIds" (the destination reminderDialog): its date (a date
 * picker), its time (a time picker) and its recurrence (the preset list, or the custom picker from
 * its "Custom..." row, which hands the recurrence back to [onRecurrenceSelected]). Set saves it and
 * sets its alarm; Delete, shown when a note has a reminder, removes it. Opening it asks for the
 * permissions reminders need (notifications, exact alarms).
 */
class ReminderDialog : DialogFragment() {

    /**
     * Scoped to this dialog by viewModels, so it survives a configuration change and is cleared
     * when the dialog goes for good; the factory comes from the App's container.
     */
    val viewModel: ReminderState by viewModels { (requireActivity().application as App).container.viewModelFactory }

    /**
     * Both permission helpers are built as field initializers, with the fragment, before
     * onCreateDialog calls request on them.
     */
    private val notificationPermission = app.view.NotificationPermission(this)
    private val alarmPermission = ExactAlarmPermission(this)

    /**
     * Medium date style of the default locale; the same instance backs recurrenceFormatter, so
     * dates in the recurrence text and elsewhere read alike.
     */
    @JvmField
    val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    /**
     * Set in onCreateDialog from the user's 12 or 24 hour setting, which needs a context; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var timeFormat: DateFormat

    /** The recurrence formatter (MultiHolder kind 13): the recurrence's text. */
    @JvmField
    val recurrenceFormatter = MultiHolder(dateFormat)

    /** The preset list's and the custom picker's settings. */
    val settings by lazy {
        // Built once on first use, so the list dialog and the custom picker get the same instance;
        // the default Daily rule equals the Daily entry of PRESETS, since Recurrence is a data
        // class compared field by field.
        RecurrenceSettings(recurrenceFormatter, PRESETS, Recurrence.Builder(Period.DAILY).build(), 99, 999)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        timeFormat = android.text.format.DateFormat.getTimeFormat(requireContext())
        // A saved state means the dialog is being recreated, for example after rotation, so the
        // permissions are asked for only on the first opening.
        if (savedInstanceState == null) {
            notificationPermission.request()
            alarmPermission.request()
        }
        // Inflated with no parent, because the alert dialog takes it as its content through
        // setView below.
        val view = layoutInflater.inflate(R.layout.dialog_reminder, null)
        val dateLayout = view.findViewById<TextInputLayout>(R.id.reminder_date_layout)
        val timeLayout = view.findViewById<TextInputLayout>(R.id.reminder_time_layout)
        // Tapping a field's error icon clears the errors of both fields.
        val clearErrors = ActionClickListener(TextInputHelper, dateLayout, timeLayout)
        dateLayout.setErrorIconOnClickListener(clearErrors)
        timeLayout.setErrorIconOnClickListener(clearErrors)
        view.findViewById<View>(R.id.reminder_date_input).setOnClickListener { showDatePicker() }
        view.findViewById<View>(R.id.reminder_time_input).setOnClickListener { showTimePicker() }
        view.findViewById<View>(R.id.reminder_recurrence_row).setOnClickListener {
            // The list opens as a child dialog with the shared settings and the reminder's current
            // date.
            RecurrenceListDialog.newInstance(settings, viewModel.date).show(childFragmentManager, RecurrenceListDialog.TAG)
        }
        // The view binding (DataExporter's reminder dialog constructor) shows the date, the time and the recurrence.
        val binding = DataExporter(view as ConstraintLayout, dateLayout, view.findViewById(R.id.reminder_date_input),
            view.findViewById(R.id.reminder_recurrence_label), timeLayout, view.findViewById(R.id.reminder_recurrence_txv),
            view.findViewById(R.id.reminder_recurrence_row), view.findViewById(R.id.reminder_time_input))
        // The unchecked cast lets CaseDispatcher, holding the binding and this dialog, serve as
        // the observer of every new ReminderDate.
        @Suppress("UNCHECKED_CAST")
        viewModel.details.observe(this, CaseDispatcher(binding, 5, this) as (ReminderDate) -> Unit)
        // The buttons get null listeners here because the stock handling dismisses the dialog on
        // any click; the real listeners go on in the show listener.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.reminder_set, null)
            .setNegativeButton(R.string.action_cancel, null)
            .setNeutralButton(R.string.reminder_delete, null)
            .create()
        // getButton returns null until the dialog is shown, so the buttons are wired here;
        // replacing their click listeners keeps the dialog open after Set or Delete until
        // dismissEvent fires.
        dialog.setOnShowListener {
            val set = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val delete = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            set.setOnClickListener { viewModel.createReminder() }
            delete.setOnClickListener { viewModel.deleteReminder() }
            // A time in the past disables Set and shows the error under the time field; a valid
            // time enables Set and clears the error again.
            viewModel.invalidTime.observe(this) { invalid ->
                set.isEnabled = !invalid
                timeLayout.error = if (invalid) getString(R.string.reminder_time_past) else null
            }
            // When hasReminder is false, Delete is GONE and takes no space in the button bar.
            viewModel.hasReminder.observe(this) { delete.visibility = if (it) View.VISIBLE else View.GONE }
        }
        // The custom picker starts from the shared settings, the reminder's date and the
        // recurrence the event carries, and is shown as a child dialog.
        viewModel.customRecurrenceEvent.observe(this, EventObserver(0) { recurrence: Recurrence ->
            val picker = RecurrencePickerDialog()
            picker.state.settings = settings
            picker.state.startDate = viewModel.date
            picker.state.periodUnit = recurrence
            picker.show(childFragmentManager, RECURRENCE_PICKER_TAG)
        })
        // Set and Delete close the dialog only through this event, after the view model has
        // handled them.
        viewModel.dismissEvent.observe(this, EventObserver(0) { _: Unit -> dismiss() })
        return dialog
    }

    /**
     * Only forwards the rule; the views change through the view model's observed state, not here.
     */
    fun onRecurrenceSelected(recurrence: Recurrence) = viewModel.changeRecurrence(recurrence)

    /**
     * Opens at the view model's current selection; the validator disables every day before today,
     * and a confirmed pick goes to changeDate as the picker's selection in milliseconds.
     */
    private fun showDatePicker() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(viewModel.dateSelection())
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now()).build())
            .build()
        picker.addOnPositiveButtonClickListener { selection: Long -> viewModel.changeDate(selection) }
        picker.show(childFragmentManager, DATE_PICKER_TAG)
    }

    private fun showTimePicker() {
        // Opens at the hour and minute of the reminder's current date.
        val picker = timePicker(requireContext(), viewModel.date)
        picker.addOnPositiveButtonClickListener(ActionClickListener(this, 4, picker))
        picker.show(childFragmentManager, TIME_PICKER_TAG)
    }

    companion object {
        /** A time picker at the time of [millis], in the user's 12 or 24 hour clock. */
        fun timePicker(context: Context, millis: Long): MaterialTimePicker {
            // Example: millis at 14:05 local time gives hour 14 and minute 5 from the 0 to 23
            // HOUR_OF_DAY field; the clock format only changes how the picker shows them.
            val calendar = Calendar.getInstance().apply { timeInMillis = millis }
            return MaterialTimePicker.Builder()
                .setTimeFormat(if (android.text.format.DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                .setHour(calendar[Calendar.HOUR_OF_DAY])
                .setMinute(calendar[Calendar.MINUTE])
                .build()
        }

        /** The preset recurrences; null is the "Custom..." row. */
        @JvmField
        val PRESETS: List<Recurrence?> = listOf(
            Recurrence.DOES_NOT_REPEAT,
            Recurrence.Builder(Period.DAILY).build(),
            Recurrence.Builder(Period.WEEKLY).build(),
            Recurrence.Builder(Period.MONTHLY).build(),
            Recurrence.Builder(Period.YEARLY).build(),
            null,
        )

        /**
         * Fragment tags of the child pickers in childFragmentManager.
         */
        const val DATE_PICKER_TAG = "date_picker"
        const val TIME_PICKER_TAG = "time_picker"
        const val RECURRENCE_PICKER_TAG = "recurrence_picker"
    }
}
