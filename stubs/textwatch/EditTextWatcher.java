// Stand-in for emoji2's package-private EmojiTextWatcher, read by the EmojiEditTextHelper copy (kind 15) in app/util/MultiHolder.java.
package textwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Empty; EmojiTextWatcher processes emoji in the changed range here.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
