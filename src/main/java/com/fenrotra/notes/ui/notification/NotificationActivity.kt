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
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar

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
        val picker = supportFragmentManager.findFragmentByTag(TIME_PICKER_TAG) as MaterialTimePicker? ?: run {
            val now = Calendar.getInstance().apply { timeInMillis = viewModel.reminderTime }
            MaterialTimePicker.Builder()
                .setTimeFormat(if (android.text.format.DateFormat.is24HourFormat(this)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                .setHour(now[Calendar.HOUR_OF_DAY])
                .setMinute(now[Calendar.MINUTE])
                .build()
                .also { it.show(supportFragmentManager, TIME_PICKER_TAG) }
        }
        // The reminder is postponed to the time picked (SetReminderTask), or a time not in the future is refused.
        picker.addOnPositiveButtonClickListener(ActionClickListener(this, 3, picker))
        picker.addOnNegativeButtonClickListener { finish() }
        picker.addOnCancelListener { finish() }
    }

    companion object {
        const val TIME_PICKER_TAG = "postpone_time_picker"

        /** Read by ActionClickListener case 3. */
        @JvmField
        val initFlag = 0
    }
}
