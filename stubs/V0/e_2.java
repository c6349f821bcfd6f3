// Stand-in for material's package-private SideSheetBehavior.StateSettlingTracker (targetState = b, isContinueSettlingRunnablePosted = c, this$0 = e, continueSettlingToState = a), read by kind 14 of the copy in app/notes/DispatchRunnable.java.
package V0;

public class e_2 {
    public int b;
    public boolean c;
    public Object e;

    /**
     * Records the state; posts no runnable.
     */
    public void a(int targetState) {
        this.b = targetState;
    }
}
