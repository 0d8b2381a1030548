/*
 * Hilt component holder for the PDF export settings screen, on top of AppCompatActivity. The
 * constructor hooks an ExportPdfContextListener into the context-available callback, and that
 * listener triggers injection through generatedComponent. That call creates the
 * ActivityComponentManager on first use under componentLock and reuses it after that.
 * getDefaultViewModelProviderFactory hands ViewModel creation to Hilt's activity factory, passing
 * the inherited factory as its delegate.
 */
package app.cysano.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public  abstract class ExportPdfBaseActivity
        extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    /**
     * volatile, so a manager assigned inside the synchronized block is seen by threads that skip
     * the lock after the first null check.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ExportPdfBaseActivity() {
        this.addOnContextAvailableListener(new ExportPdfContextListener(this));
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
