/*
 * Base splash activity, built directly on AppCompatActivity, that sets up dependency injection.
 * The constructor registers a listener that runs the component's proceed step once the context is
 * available, and the component manager is built lazily and then reused. The ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package app.cysano.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SplashActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
	@Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	// Creates the component manager lazily with double-checked locking.
	@Override
	public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
		// The volatile field together with the second null check inside the lock ensures that only
		// one manager is ever created and that it is fully built before other threads can see it.
		if (componentManager == null) {
			Object object = componentLock;
			synchronized (object) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}

			}
		}

		return componentManager;
	}

	public SplashActivityBase(){
		super();
		// The lock is created before the listener is registered, because the listener reaches
		// componentManager() through generatedComponent().
		componentLock = new Object();
		contextReady = false;
		addOnContextAvailableListener(new SplashContextListener(this));
	}

	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object componentLock;
	public boolean contextReady;
}
