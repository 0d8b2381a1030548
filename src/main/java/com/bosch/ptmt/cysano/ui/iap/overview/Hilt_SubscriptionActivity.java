/*
 * Builds one ActivityComponentManager per activity on the first generatedComponent call and reuses
 * it after that. The constructor registers a SubscriptionContextListener for this activity, and
 * the default ViewModel factory is routed through Hilt's activity factory.
 */
package com.bosch.ptmt.cysano.ui.iap.overview;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import subscription.SubscriptionContextListener;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubscriptionActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first test keeps later calls off the lock, and the second
        // test, inside the lock, stops two threads that both saw null from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    /**
     * Volatile, so a thread that reads it as non-null also sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SubscriptionActivity() {
        addOnContextAvailableListener(new SubscriptionContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
