/*
 * Reports the result of a save on the project list screen: on success it sets the activity's
 * thumbUrl, and on failure it logs the error under this class's name.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import util.io.CommonUtils;

public final class ProjectSaveObserver implements SaveDataObserver {
	@Override
	public final void onSaveSuccess(String name) {
		// thumbUrl receives savedName, the value captured when this observer was built.
		this.activity.thumbUrl = savedName;
	}

	@Override
	public final void onSaveFailure(Throwable throwable) {
		CommonUtils.logWrappedError(throwable, this.activity.getApplicationContext(), ProjectSaveObserver.class.getName());
	}

	public ProjectSaveObserver(ProjectListActivity activity, String savedName) {
		super();
		this.activity = activity;
		this.savedName = savedName;
	}

	public final ProjectListActivity activity;
	public final String savedName;
}
