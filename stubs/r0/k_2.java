// Stand-in for fragment's FragmentManager.OnBackStackChangedListener, read by kind 12 of the copy in app/notes/DispatchRunnable.java.
package r0;

public interface k_2 {
}
