/*
 * On the first context callback, marks the splash activity ready and calls proceed on the
 * generated component, cast to Navigator.
 */
package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.SplashScreenActivity;

public final class SplashContextListener implements OnContextAvailableListener {
	@Override
	public final void onContextAvailable(Context context) {
		SplashActivityBase activity = this.base;
		// contextReady makes repeated callbacks no-ops; the component must implement Navigator, or
		// the cast throws.
		if(!activity.contextReady) {
			activity.contextReady = true;
			Navigator navigator = (Navigator) activity.generatedComponent();
			SplashScreenActivity splashActivity = (SplashScreenActivity) activity;
			navigator.proceed();
		}
	}

	public SplashContextListener(SplashActivityBase base) {
		super();
		this.base = base;
	}

	public final SplashActivityBase base;
}
