// Stand-in for fragment's Fragment (mParentFragment = y, mView = I, getParentFragmentManager = x, mViewLifecycleOwner = S_3, mSavedViewRegistryState = e), read by the copies in app/context/NavUtils.kt (findNavController) and app/notes/DispatchRunnable.java (kind 11); it extends NavHostFragment so that the copy's `is NavHostFragment` test compiles.
package h0;

import android.os.Bundle;
import android.view.View;

public class D_2 extends androidx.navigation.fragment.NavHostFragment {
    public D_2 y;
    public View I;
    public V_2 x;
    public l0_2 S_3;
    public Bundle e;

    /**
     * Returns null when unset, where Fragment.getParentFragmentManager throws
     * IllegalStateException.
     */
    public V_2 x() {
        return x;
    }

    public androidx.navigation.NavController j0() {
        return null;
    }
}
