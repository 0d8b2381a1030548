/*
 * Finds the first pending merge conflict and turns it into a pair of ConflictItemModel values,
 * local first and cloud second. The conflict data comes from the shared lists in
 * CloudConflictProjects. When no conflict is flagged, it instead records the current time as the
 * last sync date, queues more sync work and returns two nulls. A local project or workspace only
 * counts as a conflict while its editModeDate is null or empty. Cloud dates are converted from UTC
 * before formatting, but local dates are formatted as they are.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.model.ConflictItemModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.get
import javax.inject.Inject

class GetConflictModelItems @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val cloudSyncScheduler: CloudSyncScheduler
) : ResultSuspendAction<Pair<ConflictItemModel?, ConflictItemModel?>> {

    override suspend operator fun invoke(): Pair<ConflictItemModel?, ConflictItemModel?> {

        // The sync is resumed only when no conflict remains, so a conflict stops scheduling until
        // it is resolved.
        if (!CloudConflictProjects.doCloudMergeConflictExists()) {
            continueCloudSync()
            return null to null
        }

        val projectConflict = getProjectConflict()
        val workspaceConflict = getWorkspaceConflict()
        // Only the first entry of each list is used per call, so conflicts are handled one at a
        // time.
        val projectCloudConflict = CloudConflictProjects.conflictProjectList.firstOrNull()
        val workspaceCloudConflict = CloudConflictProjects.conflictWorkspaceList.firstOrNull()

        // A project conflict wins over a workspace conflict. If both are null, for example because
        // the local item is in edit mode, the first model is null.
        val firstModel = when {
            projectConflict != null -> projectConflict.toConflictItemModel()
            workspaceConflict != null -> workspaceConflict.toConflictItemModel()
            else -> null
        }

        // The second model can be non-null even when the first is null. That happens when a cloud
        // workspace conflict exists but its local copy has a non-empty editModeDate.
        val secondModel = when {
            projectConflict != null -> projectCloudConflict?.toConflictItemModel()
            workspaceCloudConflict != null -> workspaceCloudConflict.toConflictItemModel()
            // This is reached when the workspace uuid came only from deletedCloudHomeWorkspaces,
            // with no cloud entry. Both items then describe the same local workspace.
            workspaceConflict != null -> workspaceConflict.toConflictItemModel()
            else -> null
        }

        return firstModel to secondModel
    }

    private fun getProjectConflict(): ProjectModel? {
        val projectCloudConflict = CloudConflictProjects.conflictProjectList.firstOrNull()
        val localProject = projectCloudConflict?.let {
            projectRepository.getLocalProject(it.uuid).get()
        }
        // This returns null when the local project is missing or is currently in edit mode.
        return if (localProject?.editModeDate.isNullOrEmpty()) localProject else null
    }

    private fun getWorkspaceConflict(): CanvasModel? {
        // Cloud workspace conflicts come first, and deleted cloud home workspaces are the fallback
        // source of the uuid.
        val uuid = CloudConflictProjects.conflictWorkspaceList.firstOrNull()?.uuid
            ?: CloudConflictProjects.deletedCloudHomeWorkspaces.firstOrNull()?.uuid
        if (uuid != null) {
            val localWorkspace = localCanvasRepository.getLocalCanvas(uuid).get()
            return if (localWorkspace?.editModeDate.isNullOrEmpty()) localWorkspace else null
        }
        return null
    }

    private fun continueCloudSync() {
        // Stamping the last sync date with the current time makes the end time no earlier than the
        // stored start. GetCloudSyncStatusAction then stops reporting Syncing from the timestamps.
        MMPreference.getInstance().cloudlastSyncDate = DateUtils.currentDateTime
        cloudSyncScheduler.enqueueWork(CloudSyncScheduler.firstSyncDelay.toMillis())
    }

    private fun ProjectModel.toConflictItemModel(): ConflictItemModel {

        return ConflictItemModel(
            uuid,
            name,
            DateUtils.getConflictDialogDate(modifiedDate)
        )

    }

    private fun CanvasModel.toConflictItemModel(): ConflictItemModel {

        return ConflictItemModel(
            uuid,
            name,
            DateUtils.getConflictDialogDate(modifiedDate)
        )
    }

    /**
     * Cloud modifiedDate values are UTC, so they are converted to local time before being
     * formatted for the conflict item.
     */
    private fun CloudProjectModel.toConflictItemModel(): ConflictItemModel {
        return ConflictItemModel(uuid, name,
            DateUtils.getConflictDialogDate(DateUtils.convertUTCToLocalDate(modifiedDate)))
    }

    private fun CloudCanvasModel.toConflictItemModel(): ConflictItemModel {

        return ConflictItemModel(
            uuid,
            name,
            DateUtils.getConflictDialogDate(DateUtils.convertUTCToLocalDate(modifiedDate))
        )
    }

}
