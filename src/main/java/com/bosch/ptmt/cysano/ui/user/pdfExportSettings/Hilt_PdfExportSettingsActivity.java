/*
 * Hilt base for PdfExportSettingsActivity. It creates the activity component manager lazily under
 * a lock and registers a context-available listener from app.pdf in its constructor. It also hands
 * out Hilt's activity ViewModel factory, so view models Hilt knows come from its map and the rest
 * go to the default factory.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.base.BaseActivity;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.pdf.PdfExportSettingsContextListener;

import app.navigation.BaseResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PdfExportSettingsActivity<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseResult> extends BaseActivity<Binding, VM, IM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Double-checked under componentLock, so the manager is created only once even
                    // when two threads ask at the same time.
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    public volatile ActivityComponentManager componentManager;

    /** Hilt fragments (the PDF preview) reach the activity component through this holder. */
    @Override
    public final ActivityComponentManager componentManager() {
        // Calling generatedComponent first ensures the field is set before it is returned.
        generatedComponent();
        return this.componentManager;
    }
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PdfExportSettingsActivity() {
        // The listener receives this instance at construction and acts once the activity's context
        // becomes available.
        addOnContextAvailableListener(new PdfExportSettingsContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
