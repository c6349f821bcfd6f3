package com.fenrotra.notes.settings

import android.app.Activity
import android.app.AlarmManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.reminder.Alarm
import app.view.Dialog
import com.fenrotra.notes.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper

/** A denied notification or exact-alarm permission is answered with a prompt (SettingsHandler), or the caller's callback. */
@RunWith(RobolectricTestRunner::class)
class PermissionPromptTest {
    /** A screen that asks for the permissions reminders need. */
    class Host : Fragment() {
        val notifications = Dialog(this)
        val alarms = Alarm(this)
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val host = Host().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }

    private fun denyNotifications() {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
    }

    private fun denyExactAlarms() {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
    }

    private fun promptTitle(tag: String): String? {
        val prompt = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? ?: return null
        return prompt.requireDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
    }

    @Test
    fun aDeniedPermissionShowsItsPromptUnlessTheCallerTakesTheDenial() {
        host.notifications.request()
        denyNotifications()
        assertEquals("Notifications not allowed", promptTitle("notif-permission-denied-dialog"))

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        host.alarms.request()
        denyExactAlarms()
        assertEquals("Exact alarms not allowed", promptTitle("alarm-permission-denied-dialog"))

        (activity.supportFragmentManager.findFragmentByTag("notif-permission-denied-dialog") as DialogFragment).dismissNow()
        var denied = false
        host.notifications.request { denied = true }
        denyNotifications()
        assertTrue(denied)
        assertNull(promptTitle("notif-permission-denied-dialog"))
    }
}
