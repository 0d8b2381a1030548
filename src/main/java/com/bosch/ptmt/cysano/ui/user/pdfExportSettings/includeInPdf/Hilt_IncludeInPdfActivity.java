/*
 * Hilt's base for IncludeInPdfActivity (what the Hilt plugin would generate): it injects the activity
 * through the activity component once its context is available, keeps the activity-retained
 * saved-state holders in step with the activity, and hands out Hilt's ViewModel factory so that
 * IncludeInPdfViewModel comes from the ViewModel component's map.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.base.BaseUiItem;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;
import com.bosch.ptmt.cysano.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IncludeInPdfActivity<B extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseUiItem> extends BaseActivity<B, VM, IM> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager under double-checked locking; volatile so a thread that skips
   * the lock still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run its injection at most once, even if the context-available callback is fired
   * again.
   */
  private boolean injected = false;

  Hilt_IncludeInPdfActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback, which the activity fires during
    // onCreate, so the injected fields are set before a subclass's onCreate uses them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holders are touched only when the application hosts Hilt's generated component;
    // otherwise nothing is set up.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate so the retained holders are ready before anything created in
    // onCreate asks for a SavedStateHandle.
    initSavedStateHandleHolder();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Mirrors the setup in onCreate, releasing the retained saved-state holders when the activity
    // is destroyed.
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check avoids locking once the manager exists; the second, inside the lock, stops
    // two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated callback never injects twice.
      injected = true;
      ((IncludeInPdfActivity_GeneratedInjector) this.generatedComponent()).injectIncludeInPdfActivity(UnsafeCasts.<IncludeInPdfActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own default factory, so view models without Hilt bindings still come
    // from it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
