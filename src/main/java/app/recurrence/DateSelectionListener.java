/*
 * Callback through which a picked date arrives as epoch milliseconds.
 */
package app.recurrence;

public interface DateSelectionListener {
    void onMillisSelected(long millis);
}
