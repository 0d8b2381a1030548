/*
 * Hooks the settings test-data screen, a plain AppCompatActivity, into Hilt's per-activity
 * dependency graph and exposes its component manager through GeneratedComponentManagerHolder. The
 * constructor registers a context listener, and generatedComponent creates the single
 * ActivityComponentManager on demand. componentManager() goes through the same path, so callers
 * never see the field before it is set.
 */
package com.bosch.ptmt.cysano.ui.settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.settingsui.TestDataActivityContextListener;

public abstract class Hilt_SettingsTestDataActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_SettingsTestDataActivity() {
        super();
        addOnContextAvailableListener(new TestDataActivityContextListener(this));
    }

    /** Hilt fragments reach the activity's component through this holder. */
    @Override
    public final ActivityComponentManager componentManager() {
        // Called only for its side effect of creating the manager, so the field returned below is
        // non-null.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller builds the manager; later callers skip the lock because the
        // volatile field is already set.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
