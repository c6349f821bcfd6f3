// Stand-in for fragment's DefaultSpecialEffectsController.TransitionEffect (its private transitionInfos = c), read by kind 10 of the copy in app/notes/DispatchRunnable.java.
package h0;

import java.util.ArrayList;

public class p_2 extends androidx.fragment.app.SpecialEffectsController.Effect {
    public final ArrayList<Object> c = new ArrayList<>();
}
