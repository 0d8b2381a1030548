package app.cysano.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SplashActivityBase extends AppCompatActivity implements dd.b_2 {
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ad.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	// Creates the component manager lazily with double-checked locking.
	@Override
	public final Object A() {
		if (componentManager == null) {
			Object object = componentLock;
			synchronized (object) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}

			}
		}

		return componentManager.A();
	}

	public SplashActivityBase(){
		super();
		componentLock = new Object();
		contextReady = false;
		// contextReady is still false here, so the listener's first call runs proceed.
		addOnContextAvailableListener(new SplashContextListener(this));
	}

	/**
	 * volatile makes the instance set inside the lock visible to threads that skip the lock.
	 */
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock;
	public boolean contextReady;
}
