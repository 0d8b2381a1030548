/*
 * Base activity that builds its dependency-injection component lazily and injects itself once a
 * context exists. The constructor registers a listener that checks and sets injected, so injection
 * runs once; generatedComponent creates the component manager on first use, and the default view
 * model factory is wrapped so view models can come from the component.
 */
package app.settingsui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSettingsBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltSettingsBaseActivity() {
        // Injection runs once the context is available
        addOnContextAvailableListener(new SettingsActivityContextListener(this));
    }

    /** Hilt fragments reach the activity's component through this holder. */
    @Override
    public final ActivityComponentManager componentManager() {
        // Called first so the field is set before it is returned.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
