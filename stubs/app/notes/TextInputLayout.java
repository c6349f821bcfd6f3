// Stand-in for material's TextInputLayout with its package-private editText (= e), read by the default kind of the copy in app/notes/DispatchRunnable.java (its import of com.google.android.material.textfield is a wildcard, so this same-package stand-in is the one it sees).
package app.notes;

import android.content.Context;
import android.widget.EditText;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    /**
     * Never assigned; the library's gets the added EditText.
     */
    public EditText e;

    public TextInputLayout(Context context) {
        super(context);
    }
}
