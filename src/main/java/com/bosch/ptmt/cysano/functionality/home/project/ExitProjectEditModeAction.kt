/*
 * Ends a project's edit session: when an edit-mode timestamp is present, it compares that
 * timestamp with the project's modified date to decide whether the project changed during the
 * session. A changed project gets a fresh modified date and is flagged as syncing. The outcome is
 * then logged, the edit-mode date is cleared and the project is saved locally.
 */
package com.bosch.ptmt.cysano.functionality.home.project

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import javax.inject.Inject

/**
 * Exit the project edit mode and persist updates for [ProjectModel]
 */
class ExitProjectEditModeAction @Inject constructor(
    private val saveLogToDB: SaveLogToLocalDbAction,
    private val localProjectRepository: ProjectRepository,
    private val cloudSyncScheduler: CloudSyncScheduler
) : SuspendInputAction<ProjectModel> {

    override suspend operator fun invoke(input: ProjectModel) {
        // A null or empty edit-mode date means no session is open, so nothing is logged, changed
        // or saved.
        val previousEditModeDate = input.editModeDate ?: return
        if (previousEditModeDate.isEmpty()) return

        val currentModifiedDate = input.modifiedDate
        val wasUpdated = DateUtils.after(currentModifiedDate, previousEditModeDate)

        // An untouched project keeps its old modified date and sync status, so entering and
        // leaving edit mode alone does not mark it as changed.
        if(wasUpdated) {
            input.modifiedDate = DateUtils.currentDateTime
            input.syncStatus = CanvasSyncStatusType.SYNCING
        }

        saveLogToDB.save(
            """
            Project ID: ${input.id} 
            Project Name: ${input.name} 
            Previous Edit Mode Date: ${previousEditModeDate} 
            Updated Modified Date: ${input.modifiedDate} 
            Was Project Edited: $wasUpdated
            """.trimIndent())

        // clear edit mode date
        input.editModeDate = ""

        // The save always happens once a session was open, so the cleared edit-mode date is
        // persisted even when the project was not edited.
        localProjectRepository.saveLocalProject(input)
        // Home's resume ends the session here (its list reload) or in HomeViewModel.resetProjectsEditModeDate, whichever
        // reads the project first, so a changed project's sync starts here as in HomeViewModel.syncProjectEditMode (the
        // scheduler runs it only for a signed-in user).
        if (wasUpdated) cloudSyncScheduler.enqueueWork(0L)
    }
}
