// Stand-in for customview's ViewDragHelper (continueSettling(true) = g), read by kind 14 of the copy in app/notes/DispatchRunnable.java.
package Z;

public class e_2 {
    public boolean g() {
        return false;
    }
}
