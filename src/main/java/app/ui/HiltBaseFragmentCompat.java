/*
 * Hilt base for DrawingFragment, layered on PermissionFragment. It builds its component manager on
 * first demand and wraps the host context once. On the first attach it hands this fragment to the
 * component's onCanvasChanged for injection. getContext and the inflater from onGetLayoutInflater
 * both carry the wrapped context, and ViewModels come from Hilt's fragment factory around the
 * superclass default.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragmentCompat extends PermissionFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set to true before the injector call, so only the first attach injects.
     */
    public boolean componentInjected;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean contextInitialized;
    /**
     * Guards creation of fragmentComponentManager.
     */
    public final Object fragmentComponentManagerLock = new Object();

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: an unlocked read first, then a locked re-check before creating.
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentComponentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // When detached with contextInitialized false this returns null; otherwise it returns the
        // first wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        // The injector receives this instance cast to DrawingFragment; any other subclass fails
        // the cast.
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((DrawingFragmentInjector) generatedComponent()).onCanvasChanged((DrawingFragment) this);
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is built from the inflater itself rather than by reusing
        // contextWrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Enforces that the activity now attaching is the one contextWrapper was built for; a
        // retained fragment moved to a new activity fails here.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((DrawingFragmentInjector) generatedComponent()).onCanvasChanged((DrawingFragment) this);
        }
    }
}
