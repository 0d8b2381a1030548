package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for fragments that build their component lazily, wrap their context and inject themselves
 * once on the first attach.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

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
    // Double-checked locking. The field is volatile, so the second check under the lock sees a
    // manager built by another thread, and only one manager is ever created.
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
    // After detach the base context is null. From then on the wrapper is returned only if
    // contextCreated was set when the wrapper was built.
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
    // The first wrapper is kept for the fragment's lifetime. Later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only once, together with the wrapper, from the base context at that moment.
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");

    // Ensure a base context wrapper exists wrapping the provided Activity.
    ensureContextWrapper();

    // The flag is set before injecting. Both onAttach overloads run on a normal attach, and later
    // attaches must not inject again.
    if (!injected) {
      injected = true;
      FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
      LanguageChangeFragment fragment = (LanguageChangeFragment) this;
      entryPoint.inject();
    }
  }

  /** {@inheritDoc} */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Not final: LanguageChangeFragment overrides this and must call super so the wrapper and
    // injection still happen.
    super.onAttach(context);

    // Ensure a base context wrapper exists wrapping the provided app context.
    ensureContextWrapper();

    if (!injected) {
      injected = true;
      FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
      LanguageChangeFragment fragment = (LanguageChangeFragment) this;
      entryPoint.inject();
    }
  }

  /**
   * Returns a LayoutInflater whose context is wrapped for this fragment.
   */
  @Override
  final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the return inflater's context. So inflated views will have related Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory receives this fragment and the superclass default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
