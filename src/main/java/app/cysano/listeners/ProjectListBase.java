/*
 * Base activity that sets up dependency injection for the project list screen. The constructor
 * registers a listener that hands the activity to the component once the context is available, and
 * the component manager is built lazily and then reused. The ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package app.cysano.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

public abstract class ProjectListBase extends AbstractBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
	@Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	// Creates the component manager lazily with double-checked locking.
	@Override
	public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
		// The volatile field together with the second check inside the lock ensures that only one
		// manager is ever created and that other threads see it fully built.
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}

			}
		}

		return componentManager;
	}

	public ProjectListBase() {
		super();
		// The lock is created before the listener is registered, because the listener reaches
		// componentManager() through generatedComponent().
		componentLock = new Object();
		this.contextReady = false;
		addOnContextAvailableListener(new ProjectContextListener(this));
	}

	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object componentLock;
	public boolean contextReady;
}
