/*
 * Opens the reminder dialog on the home screen with both permissions missing. It answers the
 * runtime request and the exact-alarm settings screen as denied, and checks that each denial opens
 * its titled prompt.
 */
package com.fenrotra.notes.settings

import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenrotra.notes.home.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The reminder dialog asks for the notification and exact-alarm permissions; a denial is answered with a prompt (SettingsHandler). */
@RunWith(RobolectricTestRunner::class)
class PermissionPromptTest {
    private val screen = Screen()

    @After
    fun settle() = screen.settle()

    /**
     * Gives null when no fragment has the tag; otherwise the prompt's dialog must already be
     * created, and its alert title is read.
     */
    private fun promptTitle(tag: String): String? {
        val prompt = screen.navHost().childFragmentManager.findFragmentByTag(tag) as DialogFragment? ?: return null
        return prompt.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
    }

    @Test
    fun theDeniedPermissionsOfTheReminderDialogShowTheirPrompts() {
        screen.add("Call")
        // Exact alarms are refused before the screen starts, so the dialog has to send the user to
        // the system settings screen.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        screen.start().showsRows("Call")
        screen.openReminder("Call")
        val activity = shadowOf(screen.activity)

        val request = activity.lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        screen.idle()
        assertEquals("Notifications not allowed", promptTitle("notif-permission-denied-dialog"))

        // Exact alarms are not a runtime permission, so they are asked for by starting the
        // settings screen for a result instead.
        val alarms = activity.nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, alarms.intent.action)
        activity.receiveResult(alarms.intent, Activity.RESULT_CANCELED, null)
        screen.idle()
        assertEquals("Exact alarms not allowed", promptTitle("alarm-permission-denied-dialog"))
    }
}
