// Stand-in for material's BaseTransientBottomBar (dispatchDismiss = a), read by the copy of Snackbar's action click in the default case of app/notes/ActionClickListener.java.
package p1;

public class h_2 {
    /**
     * Empty; the library dismisses the bar here.
     */
    public void a(int event) {
    }
}
