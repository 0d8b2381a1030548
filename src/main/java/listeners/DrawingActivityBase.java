package listeners;

import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class DrawingActivityBase extends AbstractBaseActivity implements dd.b_2 {
    /**
     * Volatile so that the unlocked null check in A() sees a fully built instance.
     */
    public volatile a_2 component;
    public final Object componentLock;
    public boolean injected;
    public DrawingActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so it is in place before the context becomes available.
        addOnContextAvailableListener(new DrawingActivityContextListener(this));
    }

    // Creates the component manager once, guarded by double-checked locking.
    @Override
    final public Object A() {
        if (this.component == null) {
            synchronized (this.componentLock) { if (this.component == null) { this.component = new a_2(this); } }
        }
        return this.component.A();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return ad.a_2.a(this, super.getDefaultViewModelProviderFactory()); }
}
