// Stand-in for the host context that FragmentHostCallback holds (guess: a Context), read by kind 17 of the copy in app/util/MultiHolder.java.
package delegate;

public class TransitionState {
}
