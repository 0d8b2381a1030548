/*
 * Clears the local project store on logout while keeping unsynced work. Active projects are split
 * by isSynced: synced or demo projects are hard-deleted with their references. Every other project
 * is duplicated, its original hard-deleted, and the copy saved as offline-only with status
 * SYNCING. A failed duplication is only logged, and that original stays in place.
 */
package com.bosch.ptmt.cysano.functionality.project

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import javax.inject.Inject

class OnLogoutActionForProjects @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val duplicateLocalProjectAction: DuplicateLocalProjectAction
) : SuspendResultAction<Unit> {

    override suspend fun invoke() {
        val deletedProjectsSate = localProjectRepository.getAllActiveProjects(
            false,
            true
        ).groupBy{
            // Grouping by a Boolean leaves a key absent when no project falls on that side, hence
            // the null-safe lookups below.
            isSynced(it)
        }

        deletedProjectsSate[true]?.forEach {
            localProjectRepository.hardDeleteLocalProjectWithReferences(it.uuid)
        }

        deletedProjectsSate[false]?.forEach {
            val duplicateProject = duplicateLocalProjectAction.invoke(it.uuid)
            when (duplicateProject) {
                is Ok -> {
                    localProjectRepository.hardDeleteLocalProjectWithReferences(it.uuid)

                    duplicateProject.value?.apply {
                        isOfflineOnly = true
                        syncStatus = CanvasSyncStatusType.SYNCING
                        localProjectRepository.saveLocalProject(this)
                    }
                }

                is Err -> {
                    Logger.e("Error duplicating home project (${it.uuid}): ${duplicateProject.error.localizedMessage}")
                }
            }
        }
    }
    /**
     * Demo projects always count as synced; any other project must be online (not offline-only)
     * and in SYNCED, so an online project in SYNCING takes the duplicate path.
     */
    private fun isSynced(projectModel: ProjectModel): Boolean{
        val isOfflineSynced = projectModel.run { !isOfflineOnly && syncStatus == CanvasSyncStatusType.SYNCED}
        return projectModel.isDemo || isOfflineSynced
    }
}
