/*
 * Holds the state of a suspended NoteEditorState.perform call. On resume it saves the result,
 * flags label and calls perform again with the owner and itself.
 */
package app.notes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object lastResult;
    public int label;
    public final NoteEditorState owner;

    public StateMachineContinuation(final NoteEditorState owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object lastResult) {
        this.lastResult = lastResult;
        // The sign bit tells the re-entered perform that it is resuming this continuation; the
        // lower bits still hold its state.
        this.label |= Integer.MIN_VALUE;
        return NoteEditorState.perform(this.owner, this);
    }
}
