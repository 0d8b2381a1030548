/*
 * Base activity that provides a lazily built activity component for injection and a Hilt-backed
 * default view model factory. generatedComponent creates the ActivityComponentManager once under
 * componentLock, using double-checked locking with a volatile field. The constructor registers an
 * OnboardingContextListener, which runs when the context becomes available, ahead of onCreate.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding;

import app.onboarding.OnboardingContextListener;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FeatureOnBoardingActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // The lock is only taken while the manager is still null; the inner check keeps racing
        // threads from building two managers.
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

    public Hilt_FeatureOnBoardingActivity() {
        addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models resolved through the default factory go through Hilt's activity factory,
        // which wraps the framework default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
