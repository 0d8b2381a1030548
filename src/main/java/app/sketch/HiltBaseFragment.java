package app.sketch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.common.ArrayUtils;
import app.component.ComponentProvider;
import app.context.ContextUtils;
import app.ui.PermissionFragment;
import app.viewmodel.HiltViewModelFactories;

/**
 * Hilt base fragment: wraps the context, builds the component lazily and injects SketchFragment
 * once.
 */
public abstract class HiltBaseFragment extends PermissionFragment implements ComponentProvider {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    /**
     * volatile is required for the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.contextAvailable = ContextUtils.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists; the second stops two threads from
        // each creating a manager.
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
        // Returns null only while no context has been available; otherwise it always returns the
        // wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // super.onAttach(context) calls onAttach(Activity) when the host is an activity. This flag
        // keeps injection to one run per fragment.
        if (!injected) {
            injected = true;
            ((SketchInitializer) this.generatedComponent()).injectSketchFragment((SketchFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps the inflater and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a wrapper of the old one, so
        // this check throws instead.
        ArrayUtils.checkState(this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        this.ensureContextWrapper();
        if (!injected) {
            injected = true;
            SketchInitializer entryPointAccessors = (SketchInitializer) generatedComponent();
            entryPointAccessors.injectSketchFragment((SketchFragment) this);
        }
    }
}
