// Stand-in for the unknown library type passed to the callback of kind 13 of the copy in app/notes/DispatchRunnable.java.
package i1;

public class b_2 {
}
