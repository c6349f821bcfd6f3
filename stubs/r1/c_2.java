// Stand-in for material's package-private ClearTextEndIconDelegate (animateIcon = t), read by kind 15 of the copy in app/notes/DispatchRunnable.java.
package r1;

public class c_2 {
    public boolean shown;

    /**
     * Records show; no icon animation runs.
     */
    public void t(boolean show) {
        this.shown = show;
    }
}
