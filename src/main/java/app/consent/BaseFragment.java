/*
 * Ties the consent fragments to Hilt's fragment component. The component manager is built once
 * under a lock. The context and layout inflater are wrapped so that anything they create can reach
 * the component. Injection runs on whichever onAttach overload comes first, and reattaching to a
 * different activity fails the precondition check.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the consent screens: builds the fragment component lazily, injects once on the
 * first attach and gives view models Hilt's factory.
 */
public abstract class BaseFragment extends LayoutFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injectionDone = false;

    /**
     * When true, getContext keeps returning the wrapper even after the base context becomes null,
     * for example after detach.
     */
    public boolean contextReady;

    public BaseFragment(int contentLayoutId, boolean isFullScreen) {
        super(contentLayoutId, isFullScreen);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads cannot each create a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once per fragment instance and reused on later attaches, which is why
            // onAttach(Activity) checks that the activity has not changed.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach both conditions hold, so null is returned instead of wrapping a
        // null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped context, so views it inflates can look up the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach (no wrapper yet) or a reattach to the same activity; otherwise
        // it throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Runs the component's injection once; the second onAttach overload skips it.
     */
    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((ConsentFragmentInjector) generatedComponent()).attach();
        }
    }
}
