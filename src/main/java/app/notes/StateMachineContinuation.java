package app.notes;

public final class StateMachineContinuation extends o2.c_2 {
    public Object lastResult;
    public int label;
    public final NoteEditorState owner;

    public StateMachineContinuation(final NoteEditorState owner, final o2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the result, sets the sign bit of label, then re-enters perform with the owner and
     * itself.
     */
    @Override
    public final Object q(final Object lastResult) {
        this.lastResult = lastResult;
        this.label |= Integer.MIN_VALUE;
        return NoteEditorState.perform(this.owner, this);
    }
}
