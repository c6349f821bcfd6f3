// Stand-in for fragment's DialogFragment (mDialog = l0), read by the copy of findNavController() in app/context/NavUtils.kt.
package h0;

import android.app.Dialog;

public class v_2 extends D_2 {
    public Dialog l0;
}
