/*
 * Handles the buttons of cloud-sync conflict dialogs. Type 0 runs an InfoDialogState action and
 * closes the dialog. Other types resolve one pending conflict from the shared
 * CloudConflictProjects queues. Projects are checked first, then workspaces, then deleted home
 * workspaces. The choice is applied through the listening activity's auxiliaryHelper, logged, and
 * removed from its queue, so each press settles one conflict. When none remain, a new sync is
 * scheduled.
 */
package app.navigation

import android.content.DialogInterface
import app.di4.CloudSyncPreferences
import app.util2.DateUtils
import app.ui.dialog.InfoDialogState
import app.ui.dialogs.ConflictResolutionDialog
import app.ui.dialogs.minus
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity

class ConflictResolveClickListener(val conflictModel: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val model = conflictModel as InfoDialogState
                model.onAction?.invoke()
                dialog.dismiss()
            }

            else -> {
                // This local dialog shadows the onClick parameter, so later uses of dialog refer
                // to the ConflictResolutionDialog.
                val dialog = (conflictModel as ConflictResolutionDialog)
                val resolutionListener = dialog.conflictResolutionSelectedListener
                val resolutionMode = dialog.resolutionMode
                // The dialog's selection listener must be an AbstractBaseActivity, or this cast
                // throws.
                val activity = resolutionListener as AbstractBaseActivity
                // Only the first non-empty queue is touched per press, so later queues wait until
                // earlier ones are drained.
                if (!CloudConflictProjects.conflictProjectList.isEmpty()) {
                    val cloudProjectModel = CloudConflictProjects.conflictProjectList[0]
                    val localProject = ProjectModel.getProjectModel(cloudProjectModel.getUUID())
                    // selectedOption 1 pushes the local copy to the cloud, 2 pulls the cloud copy
                    // into local, and any other value changes neither side but still removes the
                    // entry.
                    val selectedOption = (resolutionMode - 1)
                    if (selectedOption != 1) {
                        if (selectedOption == 2 && localProject != null) {
                            activity.auxiliaryHelper.updateLocalProjectFromCloud(cloudProjectModel, localProject)
                        }
                    } else if (localProject != null) {
                        activity.auxiliaryHelper.updateCloudProjectFromLocal(cloudProjectModel, localProject)
                    }
                    // Logging needs a local modified date, so a conflict without a local
                    // counterpart is removed without being logged.
                    if (localProject != null) {
                        AbstractBaseActivity.logConflictResolution(cloudProjectModel.getModifiedDate(), localProject.getModifiedDate(), resolutionMode)
                    }
                    // The head is removed whether or not an update ran, so the next press sees the
                    // next conflict.
                    CloudConflictProjects.conflictProjectList.removeAt(0)
                } else if (!CloudConflictProjects.conflictWorkspaceList.isEmpty()) {
                    val cloudCanvasModel = CloudConflictProjects.conflictWorkspaceList[0]
                    val localCanvas = CanvasModel.getCanvasModel(cloudCanvasModel.getUUID())
                    val selectedOption = (resolutionMode - 1)
                    if (selectedOption != 1) {
                        if (selectedOption == 2 && localCanvas != null) {
                            activity.auxiliaryHelper.updateLocalWorkspaceFromCloud(cloudCanvasModel)
                        }
                    } else if (localCanvas != null) {
                        activity.auxiliaryHelper.updateCloudWorkspaceFromLocal(localCanvas)
                    }
                    if (localCanvas != null) {
                        AbstractBaseActivity.logConflictResolution(cloudCanvasModel.getModifiedDate(), localCanvas.getModifiedDate(), resolutionMode)
                    }
                    CloudConflictProjects.conflictWorkspaceList.removeAt(0)
                } else if (!CloudConflictProjects.deletedCloudHomeWorkspaces.isEmpty()) {
                    val deletedWorkspace = CloudConflictProjects.deletedCloudHomeWorkspaces[0]
                    // A null head entry is not handled here and stays in the queue.
                    if (deletedWorkspace != null) {
                        val selectedOption = (resolutionMode - 1)
                        if (selectedOption != 1) {
                            if (selectedOption == 2) {
                                activity.auxiliaryHelper.updateDeletedCloudWorkspaceToLocal(deletedWorkspace)
                            }
                        } else {
                            activity.auxiliaryHelper.updateDeletedCloudWorkspaceFromLocal(deletedWorkspace)
                        }
                        // A deleted workspace has only one model, so its modified date is logged
                        // as both the cloud and local date.
                        AbstractBaseActivity.logConflictResolution(deletedWorkspace.getModifiedDate(), deletedWorkspace.getModifiedDate(), resolutionMode)
                        CloudConflictProjects.deletedCloudHomeWorkspaces.removeAt(0)
                    }
                }
                // Closes the conflict dialog's own dialog, not the DialogInterface passed to
                // onClick.
                val conflictDialog = dialog.dialog
                conflictDialog.dismiss()
                if (activity is CanvasListActivity) {
                    // The list is refreshed on the UI thread so the resolved item's new state
                    // shows.
                    activity.runOnUiThread { activity.refreshList() }
                }
                // Once every conflict is settled, the home workspace marker is cleared and the
                // sync date is stamped. A sync job is then queued after the first-sync delay.
                if (!CloudConflictProjects.doCloudMergeConflictExists()) {
                    CloudConflictProjects.homeWorkspaceProject = null
                    CloudSyncPreferences.getInstance().setCloudLastSyncDate(DateUtils.nowTimestamp())
                    activity.auxiliaryHelper.enqueueWork(CloudSyncScheduler.firstSyncDelay.toMillis())
                }
            }
        }
    }
}
