// Stand-in for activity's FullyDrawnReporter (its private report lambda = b), read by kind 6 of the copy in app/notes/DispatchRunnable.java.
package c;

public class l_2 {
    public boolean reported;

    public static void b(l_2 reporter) {
        reporter.reported = true;
    }
}
