// Stand-in for core's TypefaceCompat (its private static sTypefaceCompatImpl = a_3), read by kind 7 of the copy in app/notes/DispatchRunnable.java.
package J;

public final class f_2 {
    /**
     * Fixed impl, whatever the API level.
     */
    public static final app.notes.TextCompat a_3 = new app.notes.TextCompat();
}
