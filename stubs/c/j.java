// Stand-in for activity's package-private ComponentActivity.ReportFullyDrawnExecutorImpl (currentRunnable = c), read by kind 5 of the copy in app/notes/DispatchRunnable.java.
package c;

public class j {
    public Runnable c;
}
