// Stand-in for savedstate's internal SavedStateRegistryImpl (its private lock, keyToProviders = providers, owner, attached, isRestored = restored, restoredState, isAllowingSavingState = allowingSavingState; performAttach = attach), read by the SavedStateRegistry copies (kinds 2 and 3) in app/util/MultiHolder.java.
package registry;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateRegistryImpl {
    public final Object lock = new Object();
    public final Map<String, SavedStateRegistry.SavedStateProvider> providers = new LinkedHashMap<>();
    public androidx.savedstate.SavedStateRegistryOwner owner;
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;
    public boolean allowingSavingState = true;

    /**
     * Only sets attached, skipping the library's lifecycle checks and observer.
     */
    public void attach() {
        attached = true;
    }
}
