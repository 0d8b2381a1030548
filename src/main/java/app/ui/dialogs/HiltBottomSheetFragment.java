/*
 * Gives a bottom-sheet dialog fragment Hilt dependency injection by building its component lazily
 * and injecting once, on the first attach. generatedComponent creates the FragmentComponentManager
 * at most once under a lock, and both onAttach overloads cast that component to MemberInjector and
 * call inject, guarded by the injected flag. getContext, onGetLayoutInflater and the default
 * ViewModel factory all hand out Hilt-aware wrappers, so views and ViewModels built from this
 * fragment resolve through its component. ensureContextWrapper must run before getContext returns
 * a wrapper, which both onAttach overloads ensure.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper from the host context and reused for the fragment's life.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the cached wrapper
     * even after super.getContext() becomes null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes injection happen once even though both onAttach overloads can run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check stops two racing threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the fix enabled, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection so the component sees a context.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MemberInjector injector = (MemberInjector) generatedComponent();
            // The cast requires this instance to be a SubscriptionPaymentDialog, and the component
            // must implement MemberInjector.
            SubscriptionPaymentDialog fragment = (SubscriptionPaymentDialog) this;
            injector.inject();
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameContext = false;
        // A fresh fragment has no wrapper and passes; a reused fragment passes only if its wrapper
        // was built for this same activity.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MemberInjector injector = (MemberInjector) generatedComponent();
            SubscriptionPaymentDialog fragment = (SubscriptionPaymentDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper tied to this fragment, so views it inflates can
        // resolve dependencies from the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Reads super.getContext() rather than this.getContext(), because the override returns the
     * wrapper and would recurse here.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
