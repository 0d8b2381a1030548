/*
 * Base activity that builds its dependency-injection component on first request and wires
 * activity-scoped view model creation through Hilt. The component manager is created lazily in
 * generatedComponent, guarded by double-checked locking on componentLock with a volatile field.
 * The constructor registers a CloudFeaturesContextListener, which runs once a context is available
 * and therefore before onCreate.
 */
package com.bosch.ptmt.cysano.ui.activity.gallenex;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import gallenex.CloudFeaturesContextListener;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CloudFeaturesConfigActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking once the manager exists; the second, inside the lock,
        // keeps two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CloudFeaturesConfigActivity() {
        addOnContextAvailableListener(new CloudFeaturesContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
