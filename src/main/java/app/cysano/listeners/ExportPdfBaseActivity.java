package app.cysano.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;

import dd.b_2;

public  abstract class ExportPdfBaseActivity
        extends AppCompatActivity
        implements b_2 {
    public volatile a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ExportPdfBaseActivity() {
        // Registered at construction, so the injection listener is in place when the context
        // becomes available.
        this.addOnContextAvailableListener(new ExportPdfContextListener(this));
    }

    @Override
    public final Object A() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.A();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ad.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
