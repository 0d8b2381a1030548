/*
 * Sets up dependency injection for an account screen built on BaseActivity. The constructor
 * registers a listener that runs once a context is available. The component manager is created
 * lazily the first time generatedComponent is called, and later calls reuse it. View models come
 * from the injection library's activity factory, which is given the superclass factory to build
 * from.
 */
package com.bosch.ptmt.cysano.ui.user.account;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import listener.ContextAvailableListener;

import app.navigation.BaseResult;

public abstract class Hilt_UserAccountActivity extends BaseActivity<app.databinding.ComposeContainerBinding, UserAccountViewModel, app.account.billing.UserAccountUiState> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that sees a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_UserAccountActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips synchronisation once the manager
        // exists, and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in, so the injection factory has the platform default
        // to build from.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
