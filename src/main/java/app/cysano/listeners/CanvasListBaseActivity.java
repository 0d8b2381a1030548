/*
 * Supplies the canvas list activity with a Hilt component manager on top of AbstractBaseActivity.
 * Construction registers a CanvasListContextListener. When the context becomes available, that
 * listener calls generatedComponent, which builds the manager through componentManager on the
 * first call, and it injects once, guarded by injected. The default ViewModel factory is replaced
 * by Hilt's, which wraps the one AbstractBaseActivity returns.
 */
package app.cysano.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class CanvasListBaseActivity
        extends AbstractBaseActivity
        implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Only CanvasListContextListener sets this, and it does so before injecting, so a second
     * dispatch skips injection.
     */
    public boolean injected = false;

    public CanvasListBaseActivity() {
        this.addOnContextAvailableListener(new CanvasListContextListener(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
