package app.development;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base.BaseBindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

/**
 * A {@link BaseBindingFragment} base for Hilt fragments.
 *
 * @param <V> the view model type
 * @param <T> the view binding type
 */
public abstract class BaseHiltFragment<T extends ViewBinding, V extends ViewModel> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Lazily created component manager of this fragment.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The lock for lazily creating the component.
     */
    public final Object componentLock = new Object();
    /**
     * Set once injection has been performed, so that injection happens only once.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile, so the unlocked read sees a fully
        // built manager, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once. hasHiltContext records whether the base context at that moment
     * carried a Hilt context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>This returns the context wrapper of this fragment.
     */
    @Override
    public final Context getContext() {
        // Returns null only when detached and no Hilt context was recorded; otherwise it returns
        // the wrapper, creating it if needed.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so both Hilt and plain view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the {@link ViewComponentManager.FragmentContextWrapper} and injects this fragment once.
     */
    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag keeps injection to one per instance, even if both onAttach overloads run.
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector, or this cast throws.
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Only a DevelopmentTestDataFragment is expected here
            DevelopmentTestDataFragment fragment = (DevelopmentTestDataFragment) this;
            // Any subclass other than DevelopmentTestDataFragment fails on the cast above before
            // injection.
            injector.injectFragment();
        }
    }

    /**
     * Returns an inflater cloned in a {@link ViewComponentManager.FragmentContextWrapper} of this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater see a FragmentContextWrapper bound to this
        // fragment instead of the plain context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Checks that the fragment is not attached to another activity, creates the
     * {@link ViewComponentManager.FragmentContextWrapper} and injects this fragment once.
     */
    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A first attach has no wrapper and passes. Attaching again to a different activity fails
        // here instead of reusing a stale wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // Only a DevelopmentTestDataFragment is expected here
            DevelopmentTestDataFragment fragment = (DevelopmentTestDataFragment) this;
            injector.injectFragment();
        }
    }

}
