/*
 * Continuation state for a suspending SuspendTask.run call. It keeps the resumed result, a state
 * word and a slot for a labels list. On resume it stores the result and calls run again, passing
 * itself.
 */
package app.labels.edit;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import work.SuspendTask;

public final class LabelEditContinuation extends ContinuationImpl {
    public List labels;
    public Object result;
    public int state;
    public final SuspendTask invoker;

    public LabelEditContinuation(SuspendTask task, Continuation continuation) {
        super(continuation);
        this.invoker = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspending call.
        this.state |= Integer.MIN_VALUE;
        return this.invoker.run(null, this);
    }
}
