// Stand-in for preference's PreferenceGroupAdapter sync Runnable, read by the PreferenceGroupAdapter click-listener copy in app/util/MultiHolder.java.
package tasks;

public interface DeferredRunnable extends Runnable {
}
