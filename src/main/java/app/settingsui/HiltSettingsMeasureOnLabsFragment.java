/*
 * Fragment base that wraps its host context for dependency injection and injects itself on first
 * attach. Both onAttach overloads build the context wrapper and then, once per instance, cast the
 * generated component to MeasureOnLabsFragmentInjector and call inject. getContext and
 * onGetLayoutInflater return the wrapper instead of the plain host context, and the component
 * manager is created lazily under a lock.
 */
package app.settingsui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.settings.SettingsMeasureOnLabsFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSettingsMeasureOnLabsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Made on first attach and kept; getContext hands it out.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Stored with the wrapper; when true, getContext keeps returning the wrapper after the host
     * context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before injecting so a second attach does not inject again.
     */
    public boolean injected = false;

    public HiltSettingsMeasureOnLabsFragment() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach the host context is null; unless the fix is disabled, this returns null
        // instead of the kept wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            MeasureOnLabsFragmentInjector injector = (MeasureOnLabsFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this is a SettingsMeasureOnLabsFragment;
            // inject takes no argument.
            SettingsMeasureOnLabsFragment fragment = (SettingsMeasureOnLabsFragment) this;
            injector.inject();
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper2 = this.contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; a different activity
        // fails the state check.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            MeasureOnLabsFragmentInjector injector = (MeasureOnLabsFragmentInjector) generatedComponent();
            SettingsMeasureOnLabsFragment fragment = (SettingsMeasureOnLabsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned onto a wrapper so views inflated for this fragment see its component context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Reads the host context, so it needs an attached fragment; later calls leave the first
     * wrapper and flag in place.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The argument is ignored; the layout is always the labs settings layout.
     */
    public HiltSettingsMeasureOnLabsFragment(int i) {
        super(R.layout.fragment_settings_measure_on_labs);
    }
}
