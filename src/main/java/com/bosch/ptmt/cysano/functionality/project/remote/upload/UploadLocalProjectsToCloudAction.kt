/*
 * Uploads projects that exist only on the device. Excluded projects and projects being edited are
 * filtered out first. Each remaining project is logged, then passed to the local-only processing
 * action, then announced with a synced event, always in that order.
 */
package com.bosch.ptmt.cysano.functionality.project.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.project.remote.ProcessLocalOnlyProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.io.IOException
import javax.inject.Inject

class UploadLocalProjectsToCloudAction @Inject constructor(
    private val processLocalOnlyProjectAction: ProcessLocalOnlyProjectAction,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val globalEventTracker: GlobalEventTracker,
) : SuspendInputAction<List<ProjectModel>?> {

    /**
     * Processes a list of local projects intended for upload.
     * Exclude offline-only, home workspace, or demo projects from uploading.
     * For each project not in edit mode, performs necessary processing steps.
     *
     * @param input The list of projects to be processed.
     */
    @Throws(IOException::class)
    override suspend fun invoke(input: List<ProjectModel>?) {
        // A null list returns without logging or events, and an empty list also does nothing.
        input ?: return

        // Exclusion runs before the edit-mode check, so a project must pass both filters to be
        // processed.
        input.filterNot { it.isExcludedProject() }
            .filter { it.isNotInEditMode() }
            .forEach { project ->
                saveLogToLocalDbAction.save("SYNC ----------------------------------------------")
                saveLogToLocalDbAction.save("SYNC project exists only locally: Name: " + project.name + " UUID: " + project.uuid + " isOfflineOnly: " + project.isOfflineOnly)

                // Handle projects that exist only locally
                processLocalOnlyProjectAction(project)

                // This is sent only after processing returns; if processing throws, the loop stops
                // and no later project gets an event.
                globalEventTracker.sendEvent(
                    ProjectSyncEvent(
                        project.uuid,
                        CanvasSyncStatusType.SYNCED,
                    ),
                )
            }
    }

    /**
     * Any one of the three flags being true excludes the project.
     */
    private fun ProjectModel.isExcludedProject(): Boolean = isOfflineOnly || isHomeWorkspace || isDemo

    /**
     * Only null or "" counts as not editing; a value such as " " has length 1, so it is treated as
     * being edited.
     */
    private fun ProjectModel.isNotInEditMode(): Boolean = editModeDate.isNullOrEmpty()
}
