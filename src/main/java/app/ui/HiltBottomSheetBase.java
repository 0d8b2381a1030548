/*
 * Bottom sheet base that connects a Hilt fragment component to the lifecycle. On the first attach
 * it wraps the host context, builds the component lazily and calls inject6 once, guarded by the
 * injected flag. After that, getContext and onGetLayoutInflater hand out the wrapped context, so
 * inflated views see the wrapper. Both attach paths cast this to OptionsBottomSheetFragment, so no
 * other subclass can attach.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    public boolean injected = false;
    /**
     * Volatile, so that the unlocked first check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Creates the wrapper only once, so later calls keep the first wrapper even if the base
     * context changes. contextAvailable records whether the Hilt get-context fix is disabled for
     * that context.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the FragmentComponentManager, and
        // later calls skip the lock.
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
        // Returns null when there is no base context, unless an earlier attach set
        // contextAvailable; in that case the earlier wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContext();
        // The injected flag makes injection run once, even though both onAttach overloads are
        // called for the same attach.
        if (!injected) {
            injected = true;
            final Injectable injectable = (Injectable) generatedComponent();
            final OptionsBottomSheetFragment fragment = (OptionsBottomSheetFragment) this;
            injectable.inject6();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            final Injectable injectable = (Injectable) generatedComponent();
            final OptionsBottomSheetFragment fragment = (OptionsBottomSheetFragment) this;
            injectable.inject6();
        }
    }
}
