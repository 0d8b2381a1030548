/*
 * Receives a loaded project, stores it on the activity, attaches its canvas references and shows
 * its name as the bottom sheet title. Load failures are logged as import errors.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import app.databinding.BottomSheetBinding;
import app.measure.MeasureUtils;

public final class ProjectLoadObserver implements LoadDataObserver {
	@Override
	public final void onLoadDataSuccess(DataItem item) {
		ProjectModel projectModel = (ProjectModel)item;
		ProjectListActivity activity = this.activity;
		activity.projectModel = projectModel;
		// Canvas references are added before the model is stored as pendingPersistable, so that
		// field holds the model with its canvases already attached.
		projectModel.addCanvasReferences();
		MMBaseItem model = activity.projectModel;
		activity.pendingPersistable = model;
		this.binding.bottomSheetTitle.setText(model.getName());
	}

	@Override
	public final void onLoadFailure(Throwable throwable) {
		MeasureUtils.logImportError(throwable, this.activity, "com.bosch.ptmt.cysano.ui.ProjectListActivity");
	}

	public ProjectLoadObserver(ProjectListActivity activity, BottomSheetBinding binding) {
		super();
		this.activity = activity;
		this.binding = binding;
	}

	public final ProjectListActivity activity;
	public final BottomSheetBinding binding;
}
