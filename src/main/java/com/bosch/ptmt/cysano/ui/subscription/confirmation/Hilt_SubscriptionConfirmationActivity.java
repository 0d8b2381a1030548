/*
 * Hilt's base for SubscriptionConfirmationActivity (what the Hilt plugin would generate): it injects
 * the activity once its context is available and hands out Hilt's ViewModel factory.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The three type parameters pass straight through to BaseActivity, and the component manager
 * behind them is created on first use.
 */
public abstract class Hilt_SubscriptionConfirmationActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so other threads see the manager only after it is fully built by the locked block
   * below.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to one run, even if the context-available callback fires more than once.
   */
  private boolean injected = false;

  Hilt_SubscriptionConfirmationActivity() {
    super();
    // Registered in the constructor so injection happens as soon as the activity gets its context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager lazily inside the double-checked lock, with no overridable hook and no
    // saved-state holder setup.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Hilt fragments reach the activity component through this holder. */
  @Override
  public final ActivityComponentManager componentManager() {
    // Called for its side effect: it makes sure the manager exists, though it also builds the
    // component.
    generatedComponent();
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a reentrant call returns early.
      injected = true;
      ((SubscriptionConfirmationActivity_GeneratedInjector) this.generatedComponent()).injectSubscriptionConfirmationActivity(UnsafeCasts.<SubscriptionConfirmationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves Hilt view models and hands every other class to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
