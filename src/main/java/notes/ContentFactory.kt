/*
 * Wraps a plain string in a new Editable from the platform's default factory, as an editor
 * Content.
 */
package notes

import android.text.Editable
import model.Content

/** Makes the editable text of an editor field. */
object ContentFactory {
    @JvmStatic
    fun create(text: String) = Content(Editable.Factory.getInstance().newEditable(text))
}
