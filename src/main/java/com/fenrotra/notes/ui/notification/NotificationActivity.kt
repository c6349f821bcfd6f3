/*
 * Shows only a time picker for postponing a reminder: the picker's confirm goes to an
 * ActionClickListener, while cancel, dismissal or the view model's exit event finish the activity,
 * and result messages appear as toasts.
 */
package com.fenrotra.notes.ui.notification

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.notes.ActionClickListener
import app.notification.NotificationViewModel
import app.text.edit.EventObserver
import com.fenrotra.notes.App
import com.fenrotra.notes.ui.reminder.ReminderDialog
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * Opened by a reminder notification's "Postpone" action: a time picker over nothing else; the
 * reminder moves to the time picked, later today. Cancelling closes it.
 */
class NotificationActivity : AppCompatActivity() {

    val viewModel: NotificationViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as App).container.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.exitEvent.observe(this, EventObserver(0) { _: Unit -> finish() })
        viewModel.resultEvent.observe(this, EventObserver(0) { message: Int ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })
        // Looking the picker up by tag first reuses the one restored after a recreation instead of
        // showing a second; listeners are added in every onCreate, to whichever picker is used.
        val picker = supportFragmentManager.findFragmentByTag(TIME_PICKER_TAG) as MaterialTimePicker?
            ?: ReminderDialog.timePicker(this, viewModel.reminderTime).also { it.show(supportFragmentManager, TIME_PICKER_TAG) }
        // The reminder is postponed to the time picked (SetReminderTask), or a time not in the future is refused.
        picker.addOnPositiveButtonClickListener(ActionClickListener(this, 3, picker))
        // Both the negative button and cancel finish, so the activity does not stay open once the
        // picker is dismissed without a time.
        picker.addOnNegativeButtonClickListener { finish() }
        picker.addOnCancelListener { finish() }
    }

    companion object {
        const val TIME_PICKER_TAG = "postpone_time_picker"
    }
}
