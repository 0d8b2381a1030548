/*
 * Gives a bottom-sheet fragment Hilt-style injection: a lazily built component manager, a context
 * wrapper tied to the fragment, and a one-time injection on attach that casts the generated
 * component to Refreshable and calls refresh. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route context, inflated views and view models through that
 * wrapper and component. initContextWrapper must run before the wrapper is read, and each attach
 * and getContext call it first.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseMarkupFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean componentInjected;

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the first check skip the lock once the
    // manager is set, and the second check under the lock stops two threads each creating a
    // manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @CallSuper
  @MainThread
  @Override public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Only the Activity overload checks this: a wrapper already made for another activity means
    // the fragment was reattached elsewhere, and checkState throws.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    // The injected flag makes refresh run once, however many times either onAttach runs.
    if (!injected) {
      injected = true;
      Refreshable refreshable = (Refreshable) generatedComponent();
      WallObjectSheet sheet = (WallObjectSheet) this;
      refreshable.refresh();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      Refreshable refreshable = (Refreshable) generatedComponent();
      WallObjectSheet sheet = (WallObjectSheet) this;
      refreshable.refresh();
    }
  }

  @Override public final Context getContext() {
    // Returns null only when the base fragment has no context and componentInjected is false;
    // otherwise the wrapper is built if needed and returned.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final Object lock = new Object();
  public volatile FragmentComponentManager componentManager;
  public boolean injected = false;
}
