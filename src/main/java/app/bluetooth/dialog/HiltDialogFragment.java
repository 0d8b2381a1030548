/*
 * Hilt base for the measurement sheet dialogs, DevicePageDialog among them. It lazily builds the
 * fragment component with double-checked locking, wraps the fragment's context for Hilt-aware
 * inflation and ViewModels, and injects through ComponentInjector.inject2. Both onAttach overloads
 * share the injected flag, so whichever runs first performs the only injection. getContext returns
 * the wrapper, not the raw host context.
 */
package app.bluetooth.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDialogFragment extends MeasurementSyncSheet implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked lock below never hands out a partly built manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object lock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to an activity other than the one the existing wrapper was built for
        // throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject2();
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject2();
        }
    }

    /**
     * Wraps the context once; later calls keep the first wrapper and the fix flag read at that
     * time.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextReady;

    @Override
    public final Context getContext() {
        // After detach the host context is null. Null is returned unless the fix flag was disabled
        // at wrapping time, in which case the earlier wrapper is returned again.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can provide ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterClone = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a Hilt context wrapper, so inflated views can receive
        // fragment-scoped injection.
        return inflaterClone.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflaterClone, this));
    }
}
