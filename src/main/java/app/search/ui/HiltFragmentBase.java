/*
 * Gives a note-list fragment its injected component and a context wrapper that carries that
 * component. On attach, the host context is wrapped once, then the component is fetched and used
 * to build the view-model factory, which is stored on the instance as a SearchFragment. The
 * injected flag makes that step run only once, even though both onAttach overloads perform it. The
 * same wrapper is handed out by getContext and built into the layout inflater, and the component
 * manager is created lazily under a lock.
 */
package app.search.ui;

import app.sync.NoteListFragment;

import helpers.ContextChecks;
import helpers.ListsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.room.FragmentEntryPoint;

import com.fenrotra.notes.ui.search.SearchFragment;

import holders.ComponentHolder;

import injection.ComponentContextWrapper;
import injection.ComponentManager;

public abstract class HiltFragmentBase extends NoteListFragment implements ComponentHolder {
    public ComponentContextWrapper componentManager;
    public boolean injected;
    public boolean usesParentContext;
    public volatile ComponentManager generatedComponentHolder;
    public final Object componentLock;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        ComponentContextWrapper componentManager = this.componentManager;
        // A wrapper left from an earlier attach must unwrap to this same activity. Otherwise false
        // is passed to the check along with the retained-fragment message.
        if (componentManager != null && ComponentManager.unwrapActivity(componentManager) != activity) {
            sameContext = false;
        }
        ContextChecks.check(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // These casts only work when this object is a SearchFragment and the component is also
            // a FragmentEntryPoint; otherwise a ClassCastException is thrown.
            SearchFragmentInjector component = (SearchFragmentInjector) this.generatedComponent();
            ((SearchFragment) this).viewModelFactory =
                    ((FragmentEntryPoint) component).holder.createViewModelFactory();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            SearchFragmentInjector component = (SearchFragmentInjector) this.generatedComponent();
            ((SearchFragment) this).viewModelFactory =
                    ((FragmentEntryPoint) component).holder.createViewModelFactory();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component-bearing wrapper as their context.
        return baseLayoutInflater.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    // Because the holder is volatile, the unlocked first check sees a fully built
                    // manager, so concurrent callers share one instance.
                    this.generatedComponentHolder = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ListsKt.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            // Only the first call does anything, so the wrapper and usesParentContext stay fixed
            // for this instance.
            this.usesParentContext = ContextChecks.usesParent(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the parent context is not used.
        // Otherwise it returns the cached wrapper.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentManager;
        }
    }
}
