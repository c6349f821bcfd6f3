// Stand-in for the view model that navigation's initializer lambda (case 20 of the copy in app/notes/ProjectionFunction.java) creates.
package p0;

public class q_2 extends androidx.lifecycle.ViewModel {
}
