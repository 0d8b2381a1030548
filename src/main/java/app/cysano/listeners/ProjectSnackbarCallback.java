/*
 * Finalizes the removal of a persistable when its snackbar is dismissed by a swipe, by timing out,
 * or by being replaced with another snackbar.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.util.CustomSnackbar;

public final class ProjectSnackbarCallback extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {
	// Removes the item once the snackbar is dismissed with event 2, 0 or 4.
	@Override
	public final void onDismissed(CustomSnackbar snackbar, int event) {
		// In Material's BaseCallback, 0 is a swipe, 2 a timeout and 4 a consecutive snackbar; an
		// action click (1) or a manual dismiss (3) leaves the item in place.
		if(event == 2 || event == 0 || event == 4) {
			this.activity.onPersistableDeleted(this.persistable);
		}
	}

	public ProjectSnackbarCallback(ProjectListActivity activity, Persistable persistable) {
		super();
		this.activity = activity;
		this.persistable = persistable;
	}

	public final ProjectListActivity activity;
	public final Persistable persistable;
}
