/*
 * Connects MeasurementReadOutFragment to Hilt through a DialogFragment base. The base creates its
 * component manager when first asked, wraps the host context once and injects on the first attach.
 * Either onAttach overload runs super, then initContext, then the guarded injection. getContext
 * and onGetLayoutInflater expose the wrapped context. The ViewModel factory is Hilt's fragment
 * default, built around the superclass factory.
 */
package app.ui;

import dagger.hilt.internal.Preconditions;
import app.component.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements ComponentProvider, whose generatedComponent is overridden below, where the other
 * dialog and fragment bases use GeneratedComponentManager.
 */
public abstract class HiltBaseDialogFragment extends DialogFragment implements ComponentProvider {

    /**
     * Guards injection: it is set to true before the injector call, so repeated onAttach calls
     * inject only once.
     */
    public boolean componentInjected;
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Lock used only while creating fragmentComponentManager.
     */
    public final Object fragmentComponentManagerLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // keeps two threads from creating two managers.
        if (fragmentComponentManager == null) {
            synchronized (fragmentComponentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Returns null before the first attach. After an attach the same wrapper is returned, and
        // after detach too when contextInitialized is true.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        if (!componentInjected) {
            componentInjected = true;
            // The generated component must implement InjectedDialogInjector, or this cast throws.
            InjectedDialogInjector injector = (InjectedDialogInjector) generatedComponent();
            MeasurementReadOutFragment fragment = (MeasurementReadOutFragment) this;
            injector.injectDialog();
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views built from it use the Hilt-wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True only when FragmentGetContextFix reports the fix disabled for this context,
            // which keeps getContext non-null after detach.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A fragment re-attached to another activity fails here with the given message, because
        // the wrapper still points at the first one.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!componentInjected) {
            componentInjected = true;
            InjectedDialogInjector injector = (InjectedDialogInjector) generatedComponent();
            MeasurementReadOutFragment fragment = (MeasurementReadOutFragment) this;
            injector.injectDialog();
        }
    }
}
