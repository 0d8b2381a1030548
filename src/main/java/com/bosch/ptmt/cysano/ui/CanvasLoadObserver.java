/*
 * Handles the result of loading one canvas for the canvas list screen. On success it unregisters
 * itself, fetches the activity's current project and shows the activity's move snackbar for that
 * canvas. The snackbar's show and dismiss callbacks switch the list into and out of a selection
 * mode for moving the canvas. A failed load, or a runtime error while preparing the snackbar, is
 * only logged through MeasureUtils.
 */
package com.bosch.ptmt.cysano.ui;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import app.util.MoveCanvasSnackbar;

import app.measure.MeasureUtils;

public final class CanvasLoadObserver implements LoadDataObserver {
    public final String canvasUuid;
    public final String projectUuid;
    public final CanvasListActivity activity;

    public CanvasLoadObserver(CanvasListActivity activity, String projectUuid, String canvasUuid) {
        this.activity = activity;
        this.projectUuid = projectUuid;
        this.canvasUuid = canvasUuid;
    }

    @Override public void onLoadDataSuccess(DataItem dataItem) {
        // Removing itself first means later loads on the same persistence no longer reach this
        // observer; a failed load leaves it registered.
        activity.getCanvasPersistence().removeLoadDataObserver(this);

        CanvasModel canvas = (CanvasModel) dataItem;
        canvas.addAttachableElements();

        try {
            // blockingGet holds the calling thread until the project lookup completes, and an
            // error from it surfaces as a RuntimeException caught below. The lookup uses the
            // activity's current project, while the projectUuid given to the constructor is what
            // setupButtons receives.
            ProjectModel project = ProjectModel.getAsync(activity.projectModel.getUUID()).blockingGet();
            // When the lookup yields no project, no snackbar is shown and the list stays as it
            // was.
            if (project != null) {
                project.addCanvasReferences();
                activity.moveCanvasSnackbar.setCanvasName(canvas);
                activity.moveCanvasSnackbar.setupButtons(canvas, project, projectUuid, true, activity.viewModel.getProjectRepo());
                activity.moveCanvasSnackbar.presenter = activity;
                activity.moveCanvasSnackbar.canvasListActivity = activity;
                // On show the list enters move mode for this canvas and the search bar hides; on
                // dismiss, whatever the event code, both are undone. notifyDataSetChanged makes
                // every row rebind with the new selectionMode.
                activity.moveCanvasSnackbar.addCallback(new BaseTransientBottomBar.BaseCallback<MoveCanvasSnackbar>() {
                    @Override public void onShown(MoveCanvasSnackbar transientBottomBar) {
                        activity.movingCanvasUuid = canvasUuid;
                        activity.adapter.selectionMode = true;
                        activity.isMovingCanvas = true;
                        activity.adapter.notifyDataSetChanged();
                        activity.setSearchBarVisible(false);
                    }

                    @Override public void onDismissed(MoveCanvasSnackbar transientBottomBar, int event) {
                        activity.movingCanvasUuid = null;
                        activity.isMovingCanvas = false;
                        activity.adapter.selectionMode = false;
                        activity.adapter.notifyDataSetChanged();
                        activity.setSearchBarVisible(true);
                    }
                });
                activity.moveCanvasSnackbar.show();
            }
        } catch (RuntimeException tr) {
            MeasureUtils.logImportError(tr, activity.getApplicationContext(), "CanvasListActivity");
            tr.printStackTrace();
        }
    }

    @Override public void onLoadFailure(Throwable tr) {
        MeasureUtils.logImportError(tr, activity.getApplicationContext(), "CanvasListActivity");
    }
}
