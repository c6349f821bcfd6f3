// Stand-in for core's package-private CallbackWrapper$2 (onTypefaceRequestFailed), read by the CallbackWrapper copy in app/util/MultiHolder.java.
package font;

public final class TypefaceErrorRunnable implements Runnable {
    public final int reason;
    public final int kind;
    public final data.DatabaseRef callback;

    public TypefaceErrorRunnable(int reason, int kind, data.DatabaseRef callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
