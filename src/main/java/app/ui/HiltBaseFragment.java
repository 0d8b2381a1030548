/*
 * Hilt base for ObjectDimensionsFragment: a plain Fragment whose constructor sets its layout. On
 * first attach it wraps the host context, builds its component manager on demand and asks the
 * component to inject. getContext returns the wrapped context, and onGetLayoutInflater clones its
 * inflater with it, so views inflated for this fragment see Hilt's context. Injection happens at
 * most once per instance, whichever onAttach overload runs first.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.measrOn.R;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach from the host context and kept for the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean componentInjected;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean contextInitialized;
    public final Object fragmentComponentManagerLock = new Object();

    public HiltBaseFragment() {
        // Passing a layout id to Fragment(int) makes the default onCreateView inflate that layout.
        super(R.layout.layout_edit_dafault_object_dimensions);
    }

    /**
     * Builds the wrapper only once a host context exists, because getContext reaches here only
     * when super.getContext() is non-null or a wrapper already exists.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on first request, and the lock is held only while it is still
        // null.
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
        // Before attach, super.getContext() is null and contextInitialized is false, so null is
        // returned instead of a wrapper around null.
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
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            // Fails with ClassCastException unless the generated component implements HiltInjector
            // and this is an ObjectDimensionsFragment.
            HiltInjector injector = (HiltInjector) generatedComponent();
            ObjectDimensionsFragment fragment = (ObjectDimensionsFragment) this;
            injector.inject5();
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment is attached again to an activity other than the one its wrapper
        // was built for.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!this.componentInjected) {
            this.componentInjected = true;
            HiltInjector injector = (HiltInjector) generatedComponent();
            ObjectDimensionsFragment fragment = (ObjectDimensionsFragment) this;
            injector.inject5();
        }
    }
}
