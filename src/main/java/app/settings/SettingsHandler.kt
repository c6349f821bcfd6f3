/*
 * Five unrelated callbacks share one class: a theme preference change, a permission request
 * result, corner-size conversion, IME content commits and window-inset padding. Each casts target
 * to the one type it needs, so a handler built with the wrong target throws ClassCastException on
 * its first call.
 */
package app.settings

import android.content.ClipData
import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.model.InvalidValueException
import app.reminder.ExactAlarmPermission
import app.text.edit.ThemeMode
import app.ui.dialog.Prompt
import app.view.NotificationPermission
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import kotlin.math.min

/**
 * Listener implementations sharing one class. [kind] selects the permission result
 * handling and [target] holds the object each listener acts on.
 */
class SettingsHandler(val kind: Int, val target: Any) :
        Preference.OnPreferenceChangeListener,
        ActivityResultCallback<Boolean>,
        OnApplyWindowInsetsListener,
        InputConnectionCompat.OnCommitContentListener,
        ShapeAppearanceModel.CornerSizeUnaryOperator {

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // The target must be a Context whose application context is the App class.
        val app = (target as Context).applicationContext as App
        // newValue must be a String. If no ThemeMode value matches, InvalidValueException is
        // thrown rather than returning false to reject the change.
        val value = newValue as String
        // Find the theme whose stored value matches the new preference value.
        val theme = ThemeMode::class.java.enumConstants?.find { it.value == value }
                ?: throw InvalidValueException(null)
        app.updateTheme(theme)
        // Returning true lets the preference save the new value.
        return true
    }

    /**
     * Kind 1 treats target as a NotificationPermission, any other as an ExactAlarmPermission. A granted result does
     * nothing.
     */
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            1 -> {
                val permission = target as NotificationPermission
                if (!result) {
                    // A registered denial callback replaces the dialog; if hasDeniedCallback is
                    // true but deniedListener is null, nothing happens.
                    if (permission.hasDeniedCallback) {
                        permission.deniedListener?.onDenied()
                    } else {
                        // Permission denied, show a dialog to explain the issue.
                        Prompt.newInstance(titleId = R.string.dialog_notification_permission_denied_title,
                                messageId = R.string.dialog_permission_denied_message)
                                .show(permission.fragment.parentFragmentManager, "notif-permission-denied-dialog")
                    }
                }
            }
            else -> {
                val permission = target as ExactAlarmPermission
                if (!result) {
                    if (permission.hasDeniedCallback) {
                        permission.deniedListener?.onDenied()
                    } else {
                        // Permission denied, show a dialog to explain the issue.
                        Prompt.newInstance(titleId = R.string.dialog_alarm_permission_denied_title,
                                messageId = R.string.dialog_permission_denied_message)
                                .show(permission.fragment.parentFragmentManager, "alarm-permission-denied-dialog")
                    }
                }
            }
        }
    }

    /**
     * Turns an absolute corner size into a fraction of the shorter side of the RectF in target.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        val bounds = target as RectF
        // A relative size is returned as is, so a second conversion leaves it unchanged.
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        // For example, 200 by 100 bounds with a 20px corner give 20 / min(200, 100) = 0.2.
        return RelativeCornerSize(cornerSize.getCornerSize(bounds) / min(bounds.width(), bounds.height()))
    }

    /**
     * Repackages an IME content commit as a ContentInfoCompat and offers it to the target view's
     * receive-content handling.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // Read permission on the content URI must be requested before the content is used.
        if (Build.VERSION.SDK_INT >= 25 &&
                (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // If the read grant cannot be obtained, the commit is reported as not handled.
                return false
            }
            val info = inputContentInfo.unwrap() as Parcelable
            // The caller's bundle is copied, not changed, before the content info is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.linkUri)
                .setExtras(extras)
                .build()
        // performReceiveContent returns whatever was left unconsumed, so null means the view took
        // all of it and the commit succeeded.
        return ViewCompat.performReceiveContent(view, payload) == null
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val recyclerView = target as RecyclerView
        // Only the bottom padding follows the insets, the other sides are kept.
        val insets = windowInsets.getInsets(527)
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                recyclerView.paddingRight, insets.bottom)
        // The insets are returned unconsumed and stay available to the rest of the dispatch.
        return windowInsets
    }
}
