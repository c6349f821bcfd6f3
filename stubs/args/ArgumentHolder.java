// Stand-in for the arguments of navigation's NavBackStackEntry (toBundle), read by kind 9 of the copy in app/mainthread/CaseDispatcher.java.
package args;

import android.os.Bundle;

public class ArgumentHolder {
    public final Bundle bundle = new Bundle();

    public Bundle toBundle() {
        return bundle;
    }
}
