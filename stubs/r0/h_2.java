// Stand-in for the navigation class whose nested view model (a_2) case 25 of the copy in app/notes/ProjectionFunction.java creates.
package r0;

public class h_2 {
    public static class a_2 extends androidx.lifecycle.ViewModel {
    }
}
