/*
 * Resumable state for a suspended Fetcher.fetch call: q stores the resumed result, flags label and
 * calls fetch again, passing itself.
 */
package app.migration;

import w2.l_2;

import x0.v_2;

public final class ResumableCall extends o2.c_2 {
    public l_2 callback;
    public boolean finished;
    public v_2 context;
    public Object result;
    public boolean started;
    public int label;


    public ResumableCall(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, not a fresh start.
        label |= 0x80000000;
        return Fetcher.fetch(this, null, null, false, false);
    }
}
