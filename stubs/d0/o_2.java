// Stand-in for navigation's internal NavContext (context = a), read by the copy of resourceIdName() in app/context/NavUtils.kt.
package d0;

import android.content.Context;

public class o_2 {
    public Context a;
}
