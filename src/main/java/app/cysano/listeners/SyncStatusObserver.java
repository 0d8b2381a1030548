package app.cysano.listeners;

import androidx.lifecycle.Observer;

import app.banner.BannerState;
import app.cloud.access.FeatureAccess;
import app.navigation.NavigationCommand;
import app.state.SessionHolder;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.DBHandler;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

/**
 * Observer used by the home screen and the note screen.
 * <p>
 * The class contains two independent use‑cases selected via the {@code mode}
 * field:
 * <ul>
 *   <li>{@code 0} – reacts to network status changes on the {@link CanvasListActivity}.</li>
 *   <li>any other value – executes a {@link NavigationCommand} on the {@link NoteAttachableActivity}.</li>
 * </ul>
 */
public final class SyncStatusObserver implements Observer {

    /** Determines which variant of {@link #onChanged(Object)} will be executed. */
    public final int mode;

    /** Reference to the host activity. */
    public final AbstractBaseActivity activity;

    /**
     * Creates a new listener.
     *
     * @param activity the activity that owns this observer. Used in {@link #onChanged(Object)}.
     * @param mode     defines which handling logic will run.
     */
    public SyncStatusObserver(AbstractBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * The method executes one of the two logic branches depending on the {@link #mode}.
     */
    @Override
    public void onChanged(Object obj) {
        // Mode 0 expects a CanvasListActivity and a Boolean. Any other mode expects a
        // NoteAttachableActivity and a NavigationCommand. A mismatch throws a ClassCastException.
        switch (this.mode) {
            case 0:
                CanvasListActivity homeScreenActivity = (CanvasListActivity) this.activity;
                Boolean bool = (Boolean) obj;
                // The status view is refreshed only when the current sync status has no ERROR, so
                // an error that is already shown is not replaced.
                if (!CanvasListActivity.hasSyncStatus(homeScreenActivity.getSyncStatusItems(), CanvasSyncStatusType.ERROR)) {
                    homeScreenActivity.updateStatuses(homeScreenActivity.getSyncStatusItems(), homeScreenActivity.getCanvasList());
                }
                // The network state comes from the app preferences, not from the observed value.
                if (!homeScreenActivity.viewModel.getAppPrefs().getNetworkStatus()) {
                    // When offline and the feature is enabled, load the pending pictures.
                    homeScreenActivity.viewModel.featureManager.getClass();
                    // Pending pictures are loaded only when offline and the flag is enabled. When
                    // online this step never runs.
                    if (FeatureAccess.delayedState.isEnabled()) {
                        DBHandler.loadPendingPictures(homeScreenActivity.viewModel.cloudDatabase, pictures -> {
                            // Pictures still waiting for upload are announced until the network
                            // is back; the online branch below hides this banner type again.
                            if (pictures != null && !pictures.isEmpty()) {
                                SessionHolder.INSTANCE.update(new BannerState.Info(
                                        homeScreenActivity.getString(R.string.upload_pending), 0, 1, 2, R.color.home_info_info_text));
                                homeScreenActivity.showInfoBanner();
                            }
                        });
                    }
                } else {
                    BannerState bannerState = SessionHolder.session;
                    // The banner is hidden only when a session exists and both type checks pass.
                    // Without a session, nothing changes.
                    if (bannerState != null && !(2 == bannerState.getCloseType()) && (2 == SessionHolder.session.getBannerType())) {
                        homeScreenActivity.infoBanner.setBannerVisibility(8);
                    }
                }
                break;
            default:
                NoteAttachableActivity noteAttachableActivity = (NoteAttachableActivity) this.activity;
                NavigationCommand navigationCommand = (NavigationCommand) obj;
                noteAttachableActivity.getClass();
                // The command always runs with the note activity as its receiver.
                navigationCommand.execute(noteAttachableActivity);
                break;
        }
    }

}
