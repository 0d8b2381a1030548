/*
 * Click listener for ProjectListActivity whose mode picks the action: 0 opens the sorting popup,
 * and any other value duplicates the current project and closes the screen.
 */
package app.cysano.listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import app.util.SortingPopups;

public final class ProjectListClickListener implements View.OnClickListener {
    public final int mode;
    public final ProjectListActivity activity;

    public ProjectListClickListener(
            ProjectListActivity projectListActivity,
            int n
    ) {
        this.mode = n;
        this.activity = projectListActivity;
    }

    @Override
    public final void onClick(View view) {
        ProjectListActivity projectListActivity = this.activity;
        switch (this.mode) {
            case 0:
                // While viewMode is true, this click does nothing.
                if (!projectListActivity.viewMode) {
                    SortingPopups
                            .showSortingPopup(projectListActivity, projectListActivity, view, projectListActivity.coordinatorLayout, projectListActivity
                            .projectViewModel.getAppPrefs());
                }
                return;
            default:
                // The duplicate request gets a ProjectListMergeHandler for its result. The
                // activity then sets result code 116 and finishes right after issuing the request,
                // without waiting for the handler.
                projectListActivity.projectViewModel.duplicateProject(projectListActivity.projectUuid, false, new ProjectListMergeHandler(projectListActivity, view));
                projectListActivity.setResult(116);
                projectListActivity.finish();
                return;
        }
    }
}
