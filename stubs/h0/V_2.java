// Stand-in for fragment's FragmentManager, read by the copies in app/context/NavUtils.kt and app/notes/DispatchRunnable.java.
package h0;

public class V_2 {
    public D_2 z;
}
