/*
 * Click handler for the duplicate action. It closes the sidebar menu, then either shows the
 * restricted-action message or refreshes the canvas thumbnail, schedules the progress bar to
 * appear after 200 ms, and starts duplicating the workspace. The result reaches an
 * ActionResultHandler in mode 0.
 */
package app.sketch;

import android.os.Handler;
import android.view.View;

import app.util.SketchCanvasHelper;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import util.io.ProjectIdUtils;

public final class DuplicateClickListener
implements View.OnClickListener {
    /**
     * When true, a click only shows the restricted-action message and no duplication starts.
     */
    public final boolean restricted;
    public final SketchFragment owner;

    public DuplicateClickListener(SketchFragment sketchFragment, boolean bl) {
        this.owner = sketchFragment;
        this.restricted = bl;
    }

    @Override
    public final void onClick(View view) {
        SketchFragment fragment = this.owner;
        fragment.closeSidebarMenu();
        if (this.restricted) {
            SketchUiHelper.showMessage(fragment, fragment.getResources().getString(R.string.demo_project_restricted_action_message), false);
        } else {
            SketchCanvasHelper.updateThumbnail(fragment.canvasModel, fragment.binding.drawingView, fragment.projectId);
            new Handler().postDelayed(new DelayedRunnable(fragment, 1), 200L);
            String projectId = fragment.projectId;
            // A null or empty id picks the internal project, whose workspace is duplicated too.
            ProjectModel project = projectId != null && !projectId.isEmpty() ? ProjectModel.getProjectModel(fragment.projectId)
                    : ProjectModel.getInternalProject();
            // Remote status is derived from the raw id, even when the internal project was picked
            // because that id was null or empty.
            boolean remote = ProjectIdUtils.isRemoteProject(fragment.projectId);
            fragment.viewModel.duplicateWorkspace(project, fragment.canvasId, remote, false, true, new ActionResultHandler(fragment, 0));
        }
    }
}
