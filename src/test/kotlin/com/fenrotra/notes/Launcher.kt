/*
 * Runs a smoke start of the main activity under Robolectric, prints its view tree as indented
 * text, then renders the decor view into a PNG. describe walks the tree depth first and prints
 * only views that have something to show, and their children go one level deeper. Toolbars and
 * drawers are summed up by their visible menu items and are not descended into. A failed
 * screenshot never fails the test, because the text dump is already printed by then.
 */
package com.fenrotra.notes

import android.graphics.Bitmap
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenrotra.notes.ui.main.MainActivity
import com.google.android.material.navigation.NavigationView
import java.io.File
import keystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app the way its host does (Android, here Robolectric, launches MainActivity) and
 * prints what the first screen shows; writes target/screenshot.png. Run by the README's start
 * command: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        AndroidKeyStoreProvider.install() // the device's key store, which Robolectric lacks
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the pending main-looper tasks, so views posted after setup are in the tree before
        // it is printed.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} ==")
        describe(root, "")
        try {
            // coerceAtLeast(1) because createBitmap rejects a zero width or height, which a decor
            // view that was never laid out has.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/screenshot.png")
        } catch (e: Throwable) {
            println("no screenshot: $e")
        }
    }

    /**
     * Joins the visible items' titles; two visible items titled Search and Sort give " [Search]
     * [Sort]".
     */
    private fun items(menu: Menu) = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.joinToString("") { " [${it.title}]" }

    private fun describe(view: View, indent: String) {
        // A closed drawer is hidden: its items are listed all the same.
        if (view is NavigationView) println(indent + "drawer:" + items(view.menu))
        // A hidden view's whole subtree is skipped.
        if (view.visibility != View.VISIBLE) return
        val text = when (view) {
            is Toolbar -> "toolbar \"${view.title ?: ""}\"" + items(view.menu)
            is TextView -> "\"${view.text}\"".takeIf { view.text.isNotEmpty() || view.hint != null }?.plus(view.hint?.let { " (hint: $it)" } ?: "")
            else -> view.contentDescription?.let { "($it)" }
        }
        var next = indent
        // Children of a printed view go two spaces deeper, and children of an unprinted one keep
        // its indent, so plain layout containers add no depth.
        if (text != null) {
            println(indent + view.javaClass.simpleName + ": " + text)
            next = "$indent  "
        }
        // Toolbar and drawer children are not walked, because their items were already listed from
        // the menu.
        if (view is ViewGroup && view !is Toolbar && view !is NavigationView) for (i in 0 until view.childCount) describe(view.getChildAt(i), next)
    }
}
