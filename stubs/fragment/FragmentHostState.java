// Stand-in for fragment's FragmentManager (mParent = parent, mHost = host with its context = owner, mLifecycleCallbacksDispatcher = lifecycleDispatcher), read by the FragmentLifecycleCallbacksDispatcher copy (kind 17) in app/util/MultiHolder.java.
package fragment;

import android.os.Bundle;
import android.view.View;

public class FragmentHostState {
    public ActivityHost parent;
    public Host host;
    public final Dispatcher lifecycleDispatcher = new Dispatcher();

    /** FragmentHostCallback (getContext = owner). */
    public static class Host {
        public delegate.TransitionState owner;
    }

    /** FragmentLifecycleCallbacksDispatcher, with the dispatch methods under the names the copy calls. */
    public static class Dispatcher {
        /**
         * Every dispatch method here is empty, so no registered callbacks run; the library's
         * dispatcher calls them and first passes the event to the parent fragment's manager.
         */
        public void dispatchFragmentPreAttached(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentPreCreated(ActivityHost f, Bundle savedInstanceState, boolean recursive) {
        }

        public void dispatchFragmentCreated(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentActivityCreated(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentViewCreated(ActivityHost f, View v, boolean recursive) {
        }

        public void dispatchFragmentStarted(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentResumed(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentPaused(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentStopped(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentSaveInstanceState(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentViewDestroyed(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentDestroyed(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentPreDetached(ActivityHost f, boolean recursive) {
        }

        public void dispatchFragmentDetached(ActivityHost f, boolean recursive) {
        }
    }
}
