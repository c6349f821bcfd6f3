// Stand-in for kotlin-stdlib's ContinuationImpl (intercepted = d, getContext = f, invokeSuspend = q), read by the copies in app/context/NavUtils.kt (intercepted) and app/migration/ResumableCall.java.
package o2;

import app.context.i_2;

public abstract class c_2 implements app.context.c_2 {
    public final kotlin.coroutines.Continuation completion;
    public app.context.c_2 d;

    public c_2(kotlin.coroutines.Continuation completion) {
        this.completion = completion;
    }

    /**
     * Always the fixed app.context.j.b, whereas ContinuationImpl takes completion's context.
     */
    public i_2 f() {
        return app.context.j.b;
    }

    public abstract Object q(Object result);
}
