// Stand-in for kotlinx-coroutines' DispatchedContinuation, read by the copy of intercepted() in app/context/NavUtils.kt.
package M2;

/**
 * Only holds both; never dispatches a resume.
 */
public final class g_2 implements app.context.c_2 {
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final o2.c_2 continuation;

    public g_2(kotlinx.coroutines.CoroutineDispatcher dispatcher, o2.c_2 continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }
}
