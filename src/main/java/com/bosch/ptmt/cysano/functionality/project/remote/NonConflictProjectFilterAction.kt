/*
 * Splits the projects returned by the cloud into those ready for sync and those whose modified
 * dates conflict with a local copy. Each cloud project is looked up locally by uuid. Conflicting
 * ones go into the shared CloudConflictProjects list and have their uuid stored in MMPreference,
 * while the rest are returned unless that list already holds them. Conflict detection also reads
 * the shared deletedCloudHomeWorkspaces list and the hasAnyConflictDeleteWorkspacesAfterSync flag.
 * Every pass clears the list and sets the flag to true at the end, so a pass that starts with the
 * flag false or with deleted home workspaces pending reports no conflicts.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.isThereConflictItem
import com.github.michaelbull.result.get

import javax.inject.Inject

/**
 * To filter the non-conflict projects from the projects returned by cloud
 */
class NonConflictProjectFilterAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val appSharedPreference: AppSharedPreference
) {
    operator fun invoke(cloudProjectModels: List<CloudProjectModel>): List<CloudProjectModel> {
        // Temp list that will have only non-conflict projects that cloud has returned
        val nonConflictCloudProjects = mutableListOf<CloudProjectModel>()

        for (index in cloudProjectModels.indices) {
            val cloudProjectModel = cloudProjectModels[index]
            // get() yields null for both a missing project and a failed lookup, so either case
            // falls through to ready-for-sync.
            val existingLocaleProjectModel = localProjectRepository.getLocalProject(cloudProjectModel.uuid).get()

            // The null check must come first so the conflict test never sees a null local model;
            // home workspaces never count as conflicts.
            if ((existingLocaleProjectModel != null) &&
                !cloudProjectModel.isHomeWorkspace() &&
                isConflictDetected(existingLocaleProjectModel, cloudProjectModel)
            ) {
                addConflictProjectsInList(cloudProjectModel)
            } else {
                // No conflict: local project missing, home workspace, or dates do not conflict
                addReadyForSyncProjects(cloudProjectModel, nonConflictCloudProjects)
            }
        }
        // Clear the conflict flag for Home workspace as it is processed here
        CloudConflictProjects.deletedCloudHomeWorkspaces.clear()
        // Reset the conflict tracker after process of each workspaces shoot from cloud
        if (!CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync) {
            // The flag is only ever set to true here, never back to false.
            CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync = true
        }
        return nonConflictCloudProjects
    }

    /**
     * A conflict needs all three conditions: the date comparison reports one, no deleted home
     * workspaces are pending, and the flag is true. For example, a date clash with one pending
     * deleted home workspace gives false.
     */
    private fun isConflictDetected(localModel: ProjectModel, cloudProjectModel: CloudProjectModel): Boolean {
        val isThereConflictItem = com.bosch.ptmt.cysano.utils.isThereConflictItem(localModel.modifiedDate,
            cloudProjectModel.modifiedDate,
            SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant,
            cloudProjectModel.isDemo()
        )
        return isThereConflictItem &&
            CloudConflictProjects.deletedCloudHomeWorkspaces.isEmpty() &&
            CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync
    }

    private fun addConflictProjectsInList(cloudProjectModel: CloudProjectModel) {
        // The conflict list is shared across passes, so this check keeps a project from being
        // added or recorded twice.
        if (!CloudConflictProjects.doModelExists(cloudProjectModel)) {
            CloudConflictProjects.conflictProjectList.add(cloudProjectModel)
            // Remember the id of the conflicting item
            MMPreference.getInstance().setConflictItemId(cloudProjectModel.uuid)
        }
    }

    private fun addReadyForSyncProjects(
        cloudProjectModel: CloudProjectModel,
        nonConflictCloudProjects: MutableList<CloudProjectModel>
    ) {
        // If project already exists in conflict list then filter it from process
        if (!CloudConflictProjects.doModelExists(cloudProjectModel)) {
            // A project flagged as a conflict in an earlier pass stays excluded here even if its
            // dates no longer conflict.
            nonConflictCloudProjects.add(cloudProjectModel)
        }
    }
}
