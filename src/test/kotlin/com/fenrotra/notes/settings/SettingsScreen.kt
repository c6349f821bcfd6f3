package com.fenrotra.notes.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.fenrotra.notes.App
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.settings.SettingsFragment
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen in MainActivity, driven as a user drives it; waits for its background work. */
class SettingsScreen {
    init {
        AndroidKeyStoreProvider.install()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The activity on screen (a theme change recreates it). */
    val activity: MainActivity get() = controller.get()
    val container = (activity.application as App).container
    val db = container.database

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        ShadowLooper.idleMainLooper()
    }

    /** The dialog on screen, if any. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps the text [text], in the dialog on screen first. */
    fun tap(text: String) {
        val view = listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
            .firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString() == text } }
            ?: error("\"$text\" is not on screen")
        var target: View = view
        while (true) {
            val parent = target.parent
            if (parent is AdapterView<*>) {
                parent.performItemClick(target, parent.firstVisiblePosition + parent.indexOfChild(target), 0)
                break
            }
            if (target.isClickable || parent !is View) {
                target.performClick()
                break
            }
            target = parent
        }
        ShadowLooper.idleMainLooper()
    }

    /** Types [text] into the dialog's text field. */
    fun type(text: String) = (find(dialog!!.window!!.decorView) { it is EditText } as EditText).setText(text)

    /** The dialog's message. */
    val dialogMessage: String get() = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()

    /** Answers the document picker the last tap opened with [uri], as the device's picker does. */
    fun pick(uri: Uri) {
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult ?: error("no picker opened")
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
    }

    /** A document of the device's document provider, kept in [file]. */
    fun document(file: File): Uri {
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + file.name)
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStreamSupplier(uri) { file.outputStream() }
        resolver.registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** Waits for the message [text] (a toast). */
    fun waitForMessage(text: String) {
        waitFor { ShadowToast.showedToast(text) }
        ShadowToast.reset()
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; last message: ${ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(5)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (view.isShown && match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
