// Stand-in for appcompat's package-private AppCompatDelegateImpl (mActionModePopup, mWindow, mShowActionModePopup, mActionModeView, mFadeAnim, mActionMode, mSubDecor, updateBackInvokedCallbackState = onActionModeFinished), read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

public class ActionBarHost {
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public actionmode.ActionModeRef actionMode;
    public ViewGroup subDecor;

    /**
     * Does nothing, unlike appcompat's updateBackInvokedCallbackState, which updates the
     * back-invoked callback registration.
     */
    public void onActionModeFinished() {
    }
}
