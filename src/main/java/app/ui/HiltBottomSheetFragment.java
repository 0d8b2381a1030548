/*
 * Bottom sheet base that connects a Hilt fragment component to the lifecycle. The first attach
 * wraps the host context, builds the FragmentComponentManager on demand and runs
 * HiltComponentInjector.inject once. After that, getContext and the layout inflater hand out the
 * wrapped context. It mirrors HiltBottomSheetBase, except that ensureContext is public and every
 * override is final, so subclasses cannot change the attach sequence.
 */
package app.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    public boolean injected = false;
    /**
     * Read outside the lock in generatedComponent, so it is volatile to publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final void ensureContext() {
        // Runs on attach and from getContext. The null check keeps the first wrapper, and
        // contextAvailable stores whether the get-context fix is disabled for the base context.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless an earlier attach set contextAvailable; in
        // that case the earlier wrapper is still handed out.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested from this fragment can be created
        // through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            final HiltComponentInjector injector = (HiltComponentInjector) generatedComponent();
            // The cast means attaching fails for any subclass that is not a CameraRollBottomSheetFragment.
            final CameraRollBottomSheetFragment fragment = (CameraRollBottomSheetFragment) this;
            injector.inject();
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails with IllegalStateException if a wrapper from an earlier attach belongs to a
        // different activity, as happens when one fragment instance is attached to two activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        // Shares the injected flag with the Context overload, so whichever overload runs first
        // does the injection and the other skips it.
        if (!injected) {
            injected = true;
            final HiltComponentInjector injector = (HiltComponentInjector) generatedComponent();
            final CameraRollBottomSheetFragment fragment = (CameraRollBottomSheetFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt context wrapper, so views inflated by this fragment
        // get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
