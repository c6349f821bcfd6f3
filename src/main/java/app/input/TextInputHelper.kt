/*
 * Removes the error message a TextInputLayout shows by setting its error to null.
 */
package app.input

import com.google.android.material.textfield.TextInputLayout

/** Text field helpers; ActionClickListener case 6 clears the errors of two fields with [clearError]. */
object TextInputHelper {

    @JvmStatic
    fun clearError(layout: TextInputLayout) {
        layout.error = null
    }
}
