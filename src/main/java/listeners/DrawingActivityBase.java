/*
 * Base activity that builds one Hilt ActivityComponentManager on first demand and injects the
 * activity once. The constructor registers a DrawingActivityContextListener, so injection runs
 * when the activity's context first becomes available. That listener reads and sets injected, then
 * calls generatedComponent(), which gets the component through componentManager().
 * getDefaultViewModelProviderFactory() wraps the superclass factory with Hilt's activity factory
 * so view models can receive injected dependencies.
 */
package listeners;

import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class DrawingActivityBase extends AbstractBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully built instance.
     */
    public volatile ActivityComponentManager component;
    /**
     * Lock for the second null check in componentManager(); being final, every thread locks the
     * same object.
     */
    public final Object componentLock;
    public boolean injected;
    public DrawingActivityBase() {
        this.componentLock = new Object();
        // Only the context listener sets this to true, so injection runs at most once per
        // instance.
        this.injected = false;
        addOnContextAvailableListener(new DrawingActivityContextListener(this));
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    final public ActivityComponentManager componentManager() {
        if (this.component == null) {
            synchronized (this.componentLock) { if (this.component == null) { this.component = new ActivityComponentManager(this); } }
        }
        return this.component;
    }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); }
}
