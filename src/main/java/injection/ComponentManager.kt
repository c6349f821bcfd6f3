/*
 * Builds a fragment's entry point from the application's container, and finds the activity beneath
 * nested context wrappers.
 */
package injection

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.room.FragmentEntryPoint
import com.fenrotra.notes.App

/** Gives [fragment] its part of the app's container. */
class ComponentManager(private val fragment: Fragment) {

    /**
     * requireActivity throws while the fragment is detached, and the cast throws unless the
     * application is App.
     */
    fun generatedComponent(): Any = FragmentEntryPoint((fragment.requireActivity().application as App).container)

    companion object {
        /** The activity under [context]'s wrappers, or null. */
        @JvmStatic
        fun unwrapActivity(context: Context): Activity? {
            var current: Context? = context
            // Activity is itself a ContextWrapper, so the loop stops at the first one; a context
            // that wraps nothing ends the loop and yields null.
            while (current is ContextWrapper && current !is Activity) current = current.baseContext
            return current as? Activity
        }
    }
}
