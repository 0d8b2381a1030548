/*
 * Handles the Result of a delete request on the project screen. On a success value, it deletes the
 * current project and its canvases, updates the home adapter and starts the canvas list activity.
 * If the Result holds an error, the error is logged.
 */
package app.cysano.listeners;

import kotlin.Unit;

import android.content.Intent;
import android.view.View;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import com.github.michaelbull.result.Result;
import kotlin.jvm.functions.Function1;
import util.io.CommonUtils;

public final class ProjectDeleteHandler implements Function1<Object, Unit> {
	@Override
	public final Unit invoke(Object obj) {
		Result task = (Result)obj;
		ProjectListActivity activity = this.activity;
		activity.getClass();
		Object value = task.component1();
		View view = this.view;
		if(value != null) {
			OverviewItem.deleteProjectAndCanvas(activity.projectUuid, null, true, false);
			activity.updateHomeAdapterOnDelete();
			activity.startActivity(new Intent(view.getContext(), CanvasListActivity.class));
		}

		// component2 is the error side of the Result; when it is non-null, the error is logged
		// with the view's context under the project list tag.
		if(task.component2() != null) {
			CommonUtils.logWrappedError((Throwable)task.component2(), view.getContext(), "com.bosch.ptmt.cysano.ui.ProjectListActivity");
		}

		return Unit.INSTANCE;
	}

	public ProjectDeleteHandler(ProjectListActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	public final ProjectListActivity activity;

	public final View view;
}
