// Stand-in for fragment's FragmentManager (primary navigation fragment = z, dispatchOptionsItemSelected = p), read by the copies in app/context/NavUtils.kt, app/notes/DispatchRunnable.java and app/ui/binding/LayoutBinding.kt.
package h0;

public class V_2 {
    public D_2 z;

    public boolean p() {
        return false;
    }
}
