// Stand-in for the unknown library callback (b) of kind 13 of the copy in app/notes/DispatchRunnable.java.
package i1;

import android.view.View;

public interface c_2 {
    void b(b_2 target, View view, boolean flag);
}
