/*
 * Base activity that exposes a lazily created activity component for dependency injection and
 * routes default view model creation through Hilt. generatedComponent builds the
 * ActivityComponentManager once, using double-checked locking on componentLock and a volatile
 * field. The constructor registers a CadOptionsContextListener that fires when a context becomes
 * available, before onCreate.
 */
package com.bosch.ptmt.cysano.ui.activity.sketch;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.sketch.export.CadOptionsContextListener;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CADOptionsActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronizing after creation; the locked re-check stops
        // concurrent callers from building a second manager.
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

    public Hilt_CADOptionsActivity() {
        addOnContextAvailableListener(new CadOptionsContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the framework default, so annotated view models get their
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
