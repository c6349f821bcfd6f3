// Stand-in for the view model holding a SavedStateHandle that case 26 of the copy in app/notes/ProjectionFunction.java creates.
package s0;

public class b_2 extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.SavedStateHandle handle;

    public b_2(androidx.lifecycle.SavedStateHandle handle) {
        this.handle = handle;
    }
}
