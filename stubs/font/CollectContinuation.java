// Stand-in for the Executor that core's CallbackWrapper posts to, read by the CallbackWrapper copy in app/util/MultiHolder.java.
package font;

public interface CollectContinuation extends java.util.concurrent.Executor {
}
