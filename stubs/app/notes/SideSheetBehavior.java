// Stand-in for material's SideSheetBehavior with its private viewDragHelper (= j), state (= i) and setStateInternal (= y), read by kind 14 of the copy in app/notes/DispatchRunnable.java (its import of com.google.android.material.sidesheet is a wildcard, so this same-package stand-in is the one it sees).
package app.notes;

import android.view.View;

public class SideSheetBehavior extends com.google.android.material.sidesheet.SideSheetBehavior<View> {
    public androidx.customview.widget.ViewDragHelper j;
    public int i;

    public void y(int state) {
        // Only stores the state; notifies no callbacks.
        this.i = state;
    }
}
