/*
 * Receives each loaded canvas and attaches its elements. When the canvas name contains the
 * localized workspace string, a number is parsed from the name into a set supplied by the caller.
 * Load failures are logged as import errors.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import java.util.HashSet;
import java.util.Set;

import app.measure.MeasureUtils;
import app.util.AndroidUtils;

public final class CanvasLoadObserver implements LoadDataObserver {
	@Override
	public final void onLoadDataSuccess(DataItem item) {
		CanvasModel canvasModel = (CanvasModel) item;
		canvasModel.addAttachableElements();
		String name = canvasModel.getName();
		String canvasName = activity.getResources().getString(R.string.workspace);
		// Example: if extractNumber returns "3", the value 3 is added, and a repeated 3 leaves the
		// set unchanged. A null result or a thrown exception adds nothing.
		if(name.contains(canvasName)) {
			try {
				canvasName = AndroidUtils.extractNumber(name);
				if(canvasName != null) {
					workspaceIds.add(Integer.valueOf(canvasName));
				}
			} catch(Exception e) {
			}
		}

	}

	@Override
	public final void onLoadFailure(Throwable throwable) {
		MeasureUtils.logImportError(throwable, activity, "");
	}

	public CanvasLoadObserver(ProjectListActivity activity, HashSet workspace) {
		super();
		this.activity = activity;
		this.workspaceIds = workspace;
	}

	public final ProjectListActivity activity;
	public final Set<Integer> workspaceIds;
}
