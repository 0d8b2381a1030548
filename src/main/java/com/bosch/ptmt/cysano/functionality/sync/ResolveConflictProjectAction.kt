/*
 * Settles the oldest pending project conflict between a cloud copy and its local copy according to
 * the user's choice. invoke takes the head of CloudConflictProjects.conflictProjectList, loads the
 * local project with the same uuid, and hands them to the keep-app or keep-cloud action on the IO
 * dispatcher. Each choice is logged before its action runs, and the head is dropped after it
 * returns.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppProjectAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppProjectInput
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.github.michaelbull.result.get

import javax.inject.Inject

import kotlinx.coroutines.withContext

class ResolveConflictProjectAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val keepAppProjectAction: KeepAppProjectAction,
    private val keepCloudProjectAction: KeepCloudProjectAction,
    private val dispatcherProvider: DispatcherProvider,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : SuspendAction<MergeConflictResolution, Boolean> {

    override suspend fun invoke(input: MergeConflictResolution): Boolean {
        // An empty queue yields false; if the local lookup fails or finds nothing, get gives null
        // and the call returns true, leaving the conflict queued.
        val cloud = CloudConflictProjects.conflictProjectList.firstOrNull() ?: return false
        val local = projectRepository.getLocalProject(cloud.uuid)
            .get() ?: return true

        val isSuccess = when (input) {
            MergeConflictResolution.KEEP_APP -> resolveKeepApp(cloud, local)
            MergeConflictResolution.KEEP_CLOUD -> resolveKeepCloud(cloud)
            // NOT_SET skips logging and removal but still emits the tracking event.
            MergeConflictResolution.NOT_SET -> true
        }

        TealiumHelper.trackTealiumConflictEvent(
            cloud.modifiedDate,
            local.modifiedDate,
            input
        )

        return isSuccess
    }

    private suspend fun resolveKeepApp(cloud: CloudProjectModel, local: ProjectModel): Boolean =
        withContext(dispatcherProvider.io) {
            // Logging first records the decision even if keepAppProjectAction throws, in which
            // case removeFirstConflict is skipped and the conflict stays at the head.
            logDecision("KEEP_APP", local.getUUID(), local.name)
            keepAppProjectAction(KeepAppProjectInput(cloud, local))
            removeFirstConflict()
            true
        }

    private suspend fun resolveKeepCloud(cloud: CloudProjectModel): Boolean =
        withContext(dispatcherProvider.io) {
            logDecision("KEEP_CLOUD", cloud.uuid, cloud.name)
            // Only the cloud model is needed here; the local copy fetched in invoke serves just
            // for the tracking dates.
            keepCloudProjectAction(cloud)
            removeFirstConflict()
            true
        }

    private fun logDecision(decision: String, uuid: String, name: String) {
        TealiumHelper.logConflictDecision(saveLogToLocalDbAction, decision, uuid, name)
    }

    private fun removeFirstConflict() {
        CloudConflictProjects.conflictProjectList.removeFirstOrNull()
    }
}
