/*
 * Hooks the sign-up screen into Hilt's per-activity dependency graph, on top of BaseActivity typed
 * with ActivitySignUpBinding, SignUpViewModel and BaseResult. The component manager is created
 * once, on the first generatedComponent call, and reused afterwards. Default view-model lookups go
 * through Hilt's activity factory.
 */
package com.bosch.ptmt.cysano.ui.signup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.signup.SignUpContextListener;

import app.navigation.BaseResult;

public abstract class Hilt_SignUpActivity extends BaseActivity<com.bosch.ptmt.cysano.databinding.ActivitySignUpBinding, SignUpViewModel, BaseResult> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SignUpActivity() {
        super();
        addOnContextAvailableListener(new SignUpContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first reaches this line without locking and returns the component
        // from the one shared manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in as the fallback for view models that Hilt
        // does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
