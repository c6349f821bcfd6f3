/*
 * Wraps MainActivity, built once by Robolectric, in helpers that find views by text or content
 * description, tap them, answer pickers and wait for toasts. Every step idles the main looper so
 * posted work runs, and waitFor also polls for work done on other threads. Construction opens the
 * settings, so each test starts there.
 */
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
import com.fenrotra.notes.R
import com.fenrotra.notes.ui.main.MainActivity
import com.fenrotra.notes.ui.settings.SettingsFragment
import keystore.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen, opened from MainActivity's drawer and driven as a user drives it; waits for its background work. */
class SettingsScreen {
    /**
     * Init blocks and property initializers run in order, so the provider is installed before
     * MainActivity is built below.
     */
    init {
        AndroidKeyStoreProvider.install()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** The activity on screen (a theme change recreates it). */
    val activity: MainActivity get() = controller.get()
    /**
     * Taken from the application, which stays the same when the activity is recreated.
     */
    val container = (activity.application as App).container
    val db = container.database

    init {
        open()
    }

    /** Opens the settings from the home screen's drawer. */
    fun open() {
        ShadowLooper.idleMainLooper()
        find(activity.window.decorView) { it.contentDescription == activity.getString(R.string.action_open_drawer) }!!.performClick()
        ShadowLooper.idleMainLooper()
        // The drawer slides in as it is drawn, which Robolectric doesn't do: its item is tapped unseen.
        val drawer = activity.findViewById<View>(R.id.nav_view)
        tap(find(drawer, shown = false) { it is TextView && it.text == "Settings" }!!)
        // Fails at once if the tap did not lead to exactly the settings fragment.
        check(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() is SettingsFragment)
    }

    /** Leaves the settings through the toolbar's back button. */
    fun back() {
        find(activity.window.decorView) { it.contentDescription == "Back" }!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Whether some text on screen holds [text]. */
    fun shows(text: String) = find(activity.window.decorView) { it is TextView && it.text.contains(text) } != null

    /** The dialog on screen, if any. */
    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps the text [text], in the dialog on screen first. */
    fun tap(text: String) = tap(listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
        .firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString() == text } }
        ?: error("\"$text\" is not on screen"))

    /**
     * Walks up from the view to the first clickable one and clicks it. In a list such as a
     * dialog's choices, the row is clicked as an item at firstVisiblePosition plus its child
     * index: child 2 with first visible 5 is item 7. A view with no clickable ancestor gets the
     * click itself.
     */
    private fun tap(view: View) {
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
        // The started activity is consumed, so a second pick needs another tap.
        val request = shadow.nextStartedActivityForResult ?: error("no picker opened")
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
    }

    /** A document of the device's document provider, kept in [file]. */
    fun document(file: File): Uri {
        // The colon after primary is written encoded, and both streams of this URI are served by
        // the file.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + file.name)
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStreamSupplier(uri) { file.outputStream() }
        resolver.registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** Waits for the message [text] (a toast). */
    fun waitForMessage(text: String) {
        waitFor { ShadowToast.showedToast(text) }
        // Clearing the toasts lets a later wait for the same text see only a new toast.
        ShadowToast.reset()
    }

    /**
     * Polls every 5 ms for up to 10 seconds, idling the main looper each round so results posted
     * from background work run. A timeout fails with the latest toast text.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; last message: ${ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(5)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Searches depth first and returns the first match in tree order. With shown set, a view that
     * is not shown is never matched, nor are its children, since they are not shown either.
     */
    private fun find(view: View, shown: Boolean = true, match: (View) -> Boolean): View? {
        if ((view.isShown || !shown) && match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), shown, match)?.let { return it }
        return null
    }
}
