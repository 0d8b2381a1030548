/*
 * Gives a data-binding base fragment Hilt's component setup by hand. A lazily built
 * FragmentComponentManager supplies the component, and a Hilt context wrapper stands in for the
 * host context. Layout inflaters are cloned onto a context wrapper built for this fragment. On the
 * first attach, through either onAttach overload, the component is cast to MemberInjector and
 * asked to inject. The injectionDone flag makes that happen only once. The default view-model
 * factory is routed through Hilt's fragment factory.
 */
package app.ui.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.navigation.BaseResult;
import cysano.ui.fragment.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.dialogs.MemberInjector;

public abstract class HiltBaseFragment<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseFragment<Binding, VM, IM>
        implements GeneratedComponentManager<Object> {

    /**
     * Built lazily by generatedComponent. It is volatile so that the double-checked locking there
     * lets other threads see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before injection starts, so a second onAttach call through the other overload skips
     * injecting again.
     */
    public boolean injectionDone = false;

    /**
     * Read only when the wrapper is first made. While false, getContext reports null once the base
     * context is gone.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the fix is disabled this becomes true, and getContext then keeps returning the
            // wrapper even after the base context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base context is absent and contextReady is false. Otherwise
        // the wrapper is created on demand and returned.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Fragments aren't injected until attached
            MemberInjector injector = (MemberInjector) generatedComponent();
            HiltBaseFragment<?, ?, ?> fragment = this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone whose context is a wrapper built from this fragment rather than
        // the plain inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity, that is, when the same
        // instance is attached to a new host.
        Preconditions.checkState(
                        contextWrapper == null
                                ||FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Fragments aren't injected until attached
            MemberInjector injector = (MemberInjector) generatedComponent();
            HiltBaseFragment<?, ?, ?> fragment = this;
            injector.inject();
        }
    }
}
