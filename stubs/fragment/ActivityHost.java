// Stand-in for fragment's Fragment (getParentFragmentManager = getParentManager), read by the FragmentLifecycleCallbacksDispatcher copy (kind 17) in app/util/MultiHolder.java.
package fragment;

public class ActivityHost {
    public FragmentHostState parentManager;

    /**
     * Returns null when unset, where Fragment throws IllegalStateException.
     */
    public FragmentHostState getParentManager() {
        return parentManager;
    }
}
