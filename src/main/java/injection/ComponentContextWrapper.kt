/*
 * Wraps a base context, or through the second constructor an inflater's context, and keeps a
 * reference to the fragment that owns the wrapper.
 */
package injection

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/** The context a container-injected fragment hands out and inflates its views with. */
class ComponentContextWrapper(base: Context?, @JvmField val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
