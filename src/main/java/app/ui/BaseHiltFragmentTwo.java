package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.ArrayUtils;

import components.ComponentProvider;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodels.HiltViewModelFactories;

/**
 * Base for fragments that build their component lazily, wrap their context and call refresh on
 * their component once on the first attach.
 */
public abstract class BaseHiltFragmentTwo extends Fragment implements ComponentProvider {

  // Holder component for the Fragment.
  public volatile FragmentComponentManager componentManager;

  // Lock used to guard the componentManager.
  public final Object componentLock = new Object();

  // Flag that indicates if the Fragment has been injected by the componentManager.
  public boolean injected = false;

  public boolean contextCreated;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  final public Object generatedComponent() {
    // The field is volatile and checked again under the lock, so concurrent callers share a single
    // manager.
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
   * Returns the context wrapper of this fragment, or null while there is no base context and the
   * flag is not set.
   */
  @Override
  final public Context getContext() {
    // Once detached, the wrapper is still returned only if contextCreated was set when the wrapper
    // was created.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Creates the context wrapper around the base context once.
   */
  public final void ensureContextWrapper() {
    // Built once and reused by every later attach. onAttach(Activity) guards against reuse with a
    // different activity.
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextCreated = ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Checks that the fragment is not attached to a different activity, then injects it once.
   */
  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Check if a different Context has already been provided.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    ArrayUtils.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");

    // Ensure a base context wrapper exists wrapping the provided Activity.
    ensureContextWrapper();

    // The flag is set first, so refresh runs only once even though both onAttach overloads run on
    // attach.
    if (!injected) {
      injected = true;
      Refreshable refreshable = (Refreshable) generatedComponent();
      HiltInjectedFragment fragment = (HiltInjectedFragment) this;
      refreshable.refresh();
    }
  }

  /** {@inheritDoc} */
  @CallSuper
  @Override
  final public void onAttach(Context context) {
    // Final here, so subclasses cannot override attach handling.
    super.onAttach(context);

    // Ensure a base context wrapper exists wrapping the provided app context.
    ensureContextWrapper();

    if (!injected) {
      injected = true;
      Refreshable refreshable = (Refreshable) generatedComponent();
      HiltInjectedFragment fragment = (HiltInjectedFragment) this;
      refreshable.refresh();
    }
  }

  /**
   * Returns a LayoutInflater whose context is wrapped for this fragment.
   */
  @Override
  final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the return inflater's context. So inflated views will have related Context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in the Hilt factory for this fragment.
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
