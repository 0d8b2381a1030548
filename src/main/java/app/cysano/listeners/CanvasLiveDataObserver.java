/*
 * Observes two LiveData streams for the canvas list screen, chosen by kind: 0 runs each
 * NavigationCommand against the activity, and any other kind reacts to connection transition
 * events. A logout resets cloud sync state, cleans up projects, stores an info banner and rebuilds
 * the screen, while an expired token triggers a token refresh.
 */
package app.cysano.listeners;

import androidx.lifecycle.Observer;

import com.bosch.ptmt.cloudconnectionhandler.connection.TransitionEvent;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;

import app.banner.BannerState;
import app.di4.CloudSyncPreferences;
import app.navigation.NavigationCommand;
import app.state.SessionHolder;
import app.tracking.TrackingHelper;

public final class CanvasLiveDataObserver implements Observer {
	@Override
	public final void onChanged(Object obj) {
		CanvasListActivity activity = this.activity;
		switch(this.kind) {
		case 0: {
			NavigationCommand command = (NavigationCommand)obj;
			command.execute(activity);
			return;
		}
		default: {
			TransitionEvent event = (TransitionEvent)obj;
			if(event == TransitionEvent.USER_LOGGED_OUT) {
				// The sync date is cleared and sync stopped before projects are cleaned up, and
				// the banner state is updated before init, trackHomeScreen and showInfoBanner run.
				CloudSyncPreferences.getInstance().setCloudLastSyncDate("");
				activity.cloudSyncScheduler.stopSync();
				TrackingHelper.trackData("CIAM - Logout", null);
				activity.viewModel.cleanUpProjectsOnLogout();
				String string = activity.getResources().getString(R.string.notification_automaticLogout);
				SessionHolder.INSTANCE.update(new BannerState.Info(string, 0, 2, 4, R.color.home_info_info_text));
				activity.init();
				activity.trackHomeScreen();
				activity.showInfoBanner();
			} else if(event.equals(TransitionEvent.TOKEN_EXPIRED)) {
				activity.viewModel.connectionLiveData.refreshCIAMToken(activity);
			}
			return;
		}
		}
	}

	public CanvasLiveDataObserver(CanvasListActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	public final int kind;
	public final CanvasListActivity activity;
}
