/*
 * Base activity that supplies an activity component for injection on demand and sends default view
 * model creation through Hilt. The ActivityComponentManager is created only on the first
 * generatedComponent call, using double-checked locking on componentLock and a volatile field. The
 * constructor registers an InformationDialogContextListener that runs once a context is available,
 * before onCreate.
 */
package com.bosch.ptmt.cysano.ui.informationDialog;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.informationdialog.injection.InformationDialogContextListener;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InformationDialogActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking on later calls; the check inside the lock ensures only
        // one manager is ever assigned when threads race.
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

    public Hilt_InformationDialogActivity() {
        addOnContextAvailableListener(new InformationDialogContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the framework's default factory, so injected view models
        // can be built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
