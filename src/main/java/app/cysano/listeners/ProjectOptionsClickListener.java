/*
 * Opens and wires the options menu for the current project in ProjectListActivity, and also serves
 * as that menu's rename action. Mode 0 builds the menu from BottomSheetBinding, showing it as a
 * dropdown popup on tablets and as a bottom sheet elsewhere. It starts loading the project into
 * the menu and attaches listeners for rename, duplicate, share and delete. Any other mode closes
 * open dialogs and starts a rename of pendingPersistable; the rename row uses a mode 1 instance of
 * this class, so both paths meet here.
 */
package app.cysano.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.canvas.CanvasListAdapter;
import app.canvas.MultiActionClickListener;
import app.databinding.BottomSheetBinding;
import app.ui.actions.ClickDispatcher;
import app.util.AndroidUtils;
import app.util.SortingPopups;

public final class ProjectOptionsClickListener
        implements View.OnClickListener {
    public final int mode;
    public final ProjectListActivity activity;

    public ProjectOptionsClickListener(
            ProjectListActivity projectListActivity,
            int mode
    ) {
        this.mode = mode;
        this.activity = projectListActivity;
    }

    @Override
    public final void onClick(View view) {
        ProjectListActivity projectListActivity;
        // Only mode 0 has a case, and it returns at its end, so every other mode leaves the switch
        // and reaches the rename code below.
        switch (this.mode) {
            case 0: {
                projectListActivity = this.activity;
                projectListActivity.getClass();
                // A new dialog is created on every open and stored on the activity, replacing the
                // earlier reference.
                projectListActivity.bottomSheetDialog = new BottomSheetDialog(projectListActivity);
                BottomSheetBinding bottomSheetBinding = BottomSheetBinding.inflate(projectListActivity.getLayoutInflater());
                projectListActivity.isTablet = AndroidUtils.isTablet(projectListActivity);
                View sheetView = bottomSheetBinding.rootView;
                if (projectListActivity.isTablet) {
                    projectListActivity.popupWindow = SortingPopups.createPopupWindow(projectListActivity);
                    projectListActivity.popupWindow.setContentView(sheetView);
                    // Measuring first gives the sheet a measured width for the offset below.
                    sheetView.measure(-2, -2);
                    // Dims the list behind the popup; ProjectListPopupDismissListener clears this
                    // when the popup closes.
                    projectListActivity.coordinatorLayout.setForeground(ContextCompat.getDrawable(projectListActivity, com.bosch.ptmt.cysaNo.R.color.colorOverlay));
                    // Right-aligns the popup with the clicked view: with a 48 px anchor and a 300
                    // px sheet, xOffset is 48 − 300 = −252, which shifts the sheet left so both
                    // right edges line up.
                    int xOffset = view.getWidth() - sheetView.getMeasuredWidth();
                    projectListActivity.popupWindow.showAsDropDown(view, xOffset, 0);
                    projectListActivity.popupWindow.setOnDismissListener(new ProjectListPopupDismissListener(projectListActivity));
                } else {
                    projectListActivity.bottomSheetDialog.setContentView(sheetView);
                    projectListActivity.bottomSheetDialog.show();
                }
                GenericPersistenceLayer<ProjectModel> genericPersistenceLayer = new GenericPersistenceLayer<ProjectModel>(ProjectModel.class);
                // The observer is added before getProjectByID so the loaded project reaches it;
                // the observer is handed the binding.
                genericPersistenceLayer.addLoadDataObserver(new ProjectLoadObserver(projectListActivity, bottomSheetBinding));
                ProjectModel.getProjectByID(projectListActivity.projectUuid, genericPersistenceLayer);
                ProjectOptionsClickListener projectOptionsClickListener = new ProjectOptionsClickListener(projectListActivity, 1);
                bottomSheetBinding.lytRename.setOnClickListener(projectOptionsClickListener);
                // Mode 1 takes ProjectListClickListener's default branch, which duplicates the
                // project and finishes the activity.
                ProjectListClickListener projectListClickListener = new ProjectListClickListener(projectListActivity, 1);
                bottomSheetBinding.lytDuplicate.setOnClickListener(projectListClickListener);
                CanvasListAdapter canvasListAdapter = projectListActivity.projectAdapter;
                Persistable persistable = projectListActivity.pendingPersistable;
                canvasListAdapter.getClass();
                // Share is shown only when the pending item can be exported; its listener is
                // attached either way.
                if (CanvasListAdapter.canExport(persistable, true)) {
                    bottomSheetBinding.lytShare.setVisibility(View.VISIBLE);
                } else {
                    bottomSheetBinding.lytShare.setVisibility(View.GONE);
                }
                // Without pro export allowed, the proShare views are shown and imgShare is hidden.
                if (!projectListActivity.projectAdapter.isProExportAllowed()) {
                    bottomSheetBinding.proShare.root.setVisibility(View.VISIBLE);
                    bottomSheetBinding.proShare.shareImage.setVisibility(View.VISIBLE);
                    bottomSheetBinding.imgShare.setVisibility(View.GONE);
                }
                bottomSheetBinding.lytShare.setOnClickListener(new MultiActionClickListener(1, projectListActivity, bottomSheetBinding));
                ClickDispatcher clickDispatcher = new ClickDispatcher(projectListActivity, 3);
                bottomSheetBinding.lytDelete.setOnClickListener(clickDispatcher);
                // Move is always hidden in this menu; the labels are then set from string
                // resources.
                bottomSheetBinding.lytMove.setVisibility(View.GONE);
                String string = projectListActivity.getString(com.bosch.ptmt.cysaNo.R.string.delete);
                bottomSheetBinding.bottomSheetDelete.setText(string);
                string = projectListActivity.getString(com.bosch.ptmt.cysaNo.R.string.make_copy);
                bottomSheetBinding.bottomSheetDuplicate.setText(string);
                string = projectListActivity.getString(com.bosch.ptmt.cysaNo.R.string.rename);
                bottomSheetBinding.bottomSheetRename.setText(string);
                string = projectListActivity.getString(com.bosch.ptmt.cysaNo.R.string.share);
                bottomSheetBinding.bottomSheetShareCanvas.setText(string);
                return;
            }
        }
        projectListActivity = this.activity;
        // Open dialogs are dismissed before the rename starts.
        projectListActivity.dismissDialogs();
        projectListActivity.performRename(projectListActivity.pendingPersistable, 0, projectListActivity, projectListActivity.projectUuid);
    }
}
