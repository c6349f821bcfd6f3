// Stand-in for savedstate's Recreator.SavedStateProvider (its private classes set), read by the SavedStateRegistry copy (kind 2) in app/util/MultiHolder.java.
package savedstate;

import java.util.LinkedHashSet;
import java.util.Set;

public class SavedStateRecorder {
    public final Object registry;
    public final Set<String> classes = new LinkedHashSet<>();

    public SavedStateRecorder(Object registry) {
        this.registry = registry;
    }
}
