package app.cysano.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

public abstract class ProjectListBase extends AbstractBaseActivity implements dd.b_2 {
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ad.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	// Creates the component manager lazily with double-checked locking.
	@Override
	public final Object A() {
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}

			}
		}

		return componentManager.A();
	}

	public ProjectListBase() {
		super();
		componentLock = new Object();
		this.contextReady = false;
		// contextReady is still false here, so the listener's first call opens the navigator.
		addOnContextAvailableListener(new ProjectContextListener(this));
	}

	/**
	 * volatile makes the instance set inside the lock visible to threads that skip the lock.
	 */
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock;
	public boolean contextReady;
}
