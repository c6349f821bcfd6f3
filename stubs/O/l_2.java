// Stand-in for core's FontsContractCompat.FontInfo (uri = a, resultCode = e), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package O;

import android.net.Uri;

public class l_2 {
    public Uri a;
    public int e;
}
