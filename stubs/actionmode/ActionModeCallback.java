// Stand-in for appcompat's ActionMode.Callback, implemented and read by the ActionModeCallbackWrapperV9 copy in app/util/MultiHolder.java.
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeRef mode, Menu menu);

    boolean onPrepareActionMode(ActionModeRef mode, Menu menu);

    boolean onActionItemClicked(ActionModeRef mode, MenuItem item);

    void onDestroyActionMode(ActionModeRef mode);
}
