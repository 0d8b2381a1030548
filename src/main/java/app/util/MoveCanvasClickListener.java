/*
 * Handles the confirm tap of the move-canvas bar. The canvas is duplicated into the chosen project
 * through the repository. On success, OverviewItem.deleteProjectAndCanvas runs for targetProjectId
 * and the canvas id, the presenter is told, and the bar is dismissed.
 * MoveCanvasSnackbar.setupButtons captures all inputs once at construction. The bar supplies the
 * context, the presenter, and the list activity whose isMovingCanvas flag is cleared.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import canvaslist.DataItemTouchTarget;
import com.github.michaelbull.result.Result;
import util.io.CommonUtils;

public final class MoveCanvasClickListener implements View.OnClickListener {
    public final MoveCanvasSnackbar dialog;
    public final Persistable canvas;
    public final ProjectModel project;
    public final String targetProjectId;
    public final boolean setAsActive;
    public final ProjectRepository repository;

    public MoveCanvasClickListener(MoveCanvasSnackbar dialog,
                                   Persistable canvas,
                                   ProjectModel project,
                                   String targetProjectId,
                                   boolean setAsActive,
                                   ProjectRepository repository) {
        this.dialog = dialog;
        this.canvas = canvas;
        this.project = project;
        this.targetProjectId = targetProjectId;
        this.setAsActive = setAsActive;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        ProjectRepository repo = this.repository;
        MoveCanvasSnackbar root = this.dialog;
        Context context = root.getContext();

        // Without a selected project nothing is duplicated. The toast asks for a project and the
        // bar stays open.
        ProjectModel pp = this.project;
        if (pp == null) {
            Toast.makeText(context, R.string.msg_select_project, Toast.LENGTH_LONG).show();
        } else {
            String targetProjectId = this.targetProjectId;
            // A null targetProjectId always counts as different. Only an exact id match with the
            // selected project leads to the toast below.
            if (targetProjectId == null || !targetProjectId.equals(pp.getUUID())) {
                Persistable action = this.canvas;

                Result<CanvasModel, Exception> resultAction = repo
                        .duplicateWorkspaceForProject(pp, action.getUUID(), false, false, false);

                // component1 holds the success value and component2 the error. Each is checked on
                // its own.
                CanvasModel canvasModel = resultAction.component1();
                Exception exception = resultAction.component2();
                if (canvasModel != null) {
                    OverviewItem.deleteProjectAndCanvas(targetProjectId,
                            action.getUUID(), false,
                            false);

                    // The presenter receives the original canvas, not the duplicated model,
                    // together with targetProjectId and setAsActive.
                    root.presenter.onPersistableAdded(action, targetProjectId, setAsActive);
                    root.dismiss();

                    DataItemTouchTarget activity = root.canvasListActivity;
                    if (activity != null) {
                        ((CanvasListActivity) activity).isMovingCanvas = false;
                    }
                }

                // On failure the bar stays open and isMovingCanvas is left as it is; the error is
                // only logged.
                if (exception != null) {
                    CommonUtils.logWrappedError(resultAction.component2(), context, "v0");
                }

                // Returning here means the different-project toast below is reached only when the
                // ids match.
                return;
            }

            Toast.makeText(context, R.string.msg_select_different_project, Toast.LENGTH_LONG).show();
            DataItemTouchTarget activity = root.canvasListActivity;
            if (activity != null) {
                ((CanvasListActivity) activity).isMovingCanvas = false;
            }
        }

    }
}
