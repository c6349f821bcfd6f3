// Stand-in for activity's ComponentActivity (invalidateMenu -> invalidateOptionsMenu), read by kind 4 of the copy in app/notes/DispatchRunnable.java.
package i;

public class j extends androidx.activity.ComponentActivity {
}
