// Stand-in for material's package-private text-field end-icon delegates: the end icon view (d, kind 3 of app/view/AnimatorUpdateDispatcher.kt) and DropdownMenuEndIconDelegate's autoCompleteTextView (h), setEndIconChecked (t) and dropdownPopupDirty (m) (kind 16 of app/notes/DispatchRunnable.java).
package r1;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class i_2 {
    public View d;
    public AutoCompleteTextView h;
    public boolean m;
    public boolean checked;

    /**
     * Only stores checked; no end icon changes.
     */
    public void t(boolean checked) {
        this.checked = checked;
    }
}
