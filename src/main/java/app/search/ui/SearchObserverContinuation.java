package app.search.ui;

import coroutines.CoroutineBuildersKt;
import coroutines.CoroutineScope;

import androidx.lifecycle.O_2;

import app.context.Continuation;
import app.sync.SelectedItemsLoader;
import app.sync.SyncSection;

import core.ResultKt;
import core.Unit;

import lambdas.SuspendLambda;

import functions.SuspendFunction;

/**
 * Coroutine body that starts loading the selected items for the section.
 */
public final class SearchObserverContinuation extends SuspendLambda implements SuspendFunction {
    public final NoteListSection fragment;

    public SearchObserverContinuation(NoteListSection fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SearchObserverContinuation continuation
                = (SearchObserverContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchObserverContinuation(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        SyncSection fragment = this.fragment;
        // Overwrites loadJob with the new job, and nothing here cancels an earlier one.
        fragment.loadJob = CoroutineBuildersKt.launch(
                O_2.e(fragment), null, new SelectedItemsLoader(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
