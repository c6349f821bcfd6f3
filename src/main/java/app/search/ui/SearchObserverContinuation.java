/*
 * Coroutine body that starts the selected-items load in a view model's own scope and records the
 * resulting job on that view model. invoke builds a fresh instance bound to the same view model
 * through create and runs it at once. The body has no suspension point, so it finishes within that
 * call and yields Unit.
 */
package app.search.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import app.sync.SelectedItemsLoader;
import app.sync.NoteListViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SearchObserverContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteListViewModel fragment;

    public SearchObserverContinuation(NoteListViewModel fragment, Continuation completion) {
        // An arity of 2 matches the Function2 invoke, which takes a scope and a completion.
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
        // A failed result is rethrown here, before any job is launched.
        ResultKt.throwOnFailure(result);
        NoteListViewModel fragment = this.fragment;
        // Overwrites loadSelectionJob with the new job, and nothing here cancels an earlier one.
        fragment.loadSelectionJob = BuildersKt.launch(
                ViewModelKt.getViewModelScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedItemsLoader(fragment, null));
        return Unit.INSTANCE;
    }
}
