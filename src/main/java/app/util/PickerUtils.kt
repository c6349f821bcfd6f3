/*
 * Hands the picker the fragment's own context; requireContext throws while the fragment isn't
 * attached.
 */
package app.util

import android.content.Context
import androidx.fragment.app.Fragment

object PickerUtils {
    /** The context the recurrence picker [fragment] inflates its views and builds its dialog with. */
    @JvmStatic
    fun getPickerContext(fragment: Fragment): Context = fragment.requireContext()
}
