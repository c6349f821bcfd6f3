// Stand-in for fragment's TransitionInfo (operation = a, with completeEffect = c), read by kind 10 of the copy in app/notes/DispatchRunnable.java.
package h0;

public class q_2 {
    public final Operation a = new Operation();

    /** SpecialEffectsController.Operation (completeEffect = c). */
    public static class Operation {
        public void c(Object effect) {
        }
    }
}
