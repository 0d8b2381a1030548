/*
 * Puts the project screen into a view mode while the move-canvas snackbar is shown and restores it
 * when the snackbar is dismissed. onShown sets viewMode, dims the project views to alpha 0.3,
 * removes their click listeners, hides the navigation bar and disables the canvas adapter.
 * onDismissed reverses each of these steps. Tablet and phone layouts use different views, so each
 * callback has a branch for each form factor.
 */
package app.cysano.listeners;

import com.bosch.ciamsdk.activities.ClickHandler;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.canvas.CanvasListAdapter;
import app.util.AndroidUtils;
import app.util.MoveCanvasSnackbar;

public final class ProjectSnackbarHandler extends BaseTransientBottomBar.BaseCallback<MoveCanvasSnackbar> {
	@Override
	public final void onDismissed(MoveCanvasSnackbar snackbar, int event) {
		ProjectListActivity activity = this.activity;
		activity.viewMode = false;
		// On dismissal, the shared clickHandler is reattached to every view whose listener onShown
		// cleared, and alpha goes back to 1.0. The tablet and phone branches here must list the
		// same views as the matching branches in onShown.
		boolean tablet = AndroidUtils.isTablet(activity);
		ClickHandler clickHandler = activity.clickHandler;
		if(tablet) {
			activity.projectImageView.setAlpha(1.0F);
			activity.projectLayout.setAlpha(1.0F);
			activity.projectImageView.setOnClickListener(clickHandler);
			activity.setNavigationBarVisible(true);
			activity.detailAddressView.setOnClickListener(clickHandler);
			activity.detailEmailView.setOnClickListener(clickHandler);
			activity.detailPhoneView.setOnClickListener(clickHandler);
			activity.editDetailsView.setOnClickListener(clickHandler);
		} else {
			activity.projectImageView.setAlpha(1.0F);
			activity.clientInfoLayout.setAlpha(1.0F);
			activity.projectImageView.setOnClickListener(clickHandler);
			activity.setNavigationBarVisible(true);
			activity.tapToEditImageView.setAlpha(1.0F);
			activity.infoImageView.setOnClickListener(clickHandler);
			activity.clientInfoLayout.setOnClickListener(clickHandler);
		}

		CanvasListAdapter adapter = activity.projectAdapter;
		// The isDisabled flag is changed before notifyDataSetChanged, so the rebind sees the new
		// value; onShown does the same with the value true.
		adapter.isDisabled = false;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onShown(MoveCanvasSnackbar snackbar) {
		ProjectListActivity activity = this.activity;
		activity.viewMode = true;
		if(AndroidUtils.isTablet(activity)) {
			activity.projectImageView.setAlpha(0.3F);
			activity.projectLayout.setAlpha(0.3F);
			activity.projectImageView.setOnClickListener(null);
			activity.setNavigationBarVisible(false);
			activity.detailAddressView.setOnClickListener(null);
			activity.detailEmailView.setOnClickListener(null);
			activity.detailPhoneView.setOnClickListener(null);
			activity.editDetailsView.setOnClickListener(null);
		} else {
			activity.infoImageView.setOnClickListener(null);
			activity.clientInfoLayout.setOnClickListener(null);
			activity.projectImageView.setOnClickListener(null);
			activity.setNavigationBarVisible(false);
			activity.projectImageView.setAlpha(0.3F);
			activity.clientInfoLayout.setAlpha(0.3F);
			activity.tapToEditImageView.setAlpha(0.3F);
		}

		CanvasListAdapter adapter = activity.projectAdapter;
		adapter.isDisabled = true;
		adapter.notifyDataSetChanged();
	}

	public ProjectSnackbarHandler(ProjectListActivity activity) {
		super();
		this.activity = activity;
	}

	public final ProjectListActivity activity;
}
