/*
 * Creates a new canvas inside a stored local project identified by the input UUID, or returns null
 * when the project lookup yields nothing. The canvas name is built from a resolved string and the
 * canvas repository's next workspace number for the project's existing canvas references. The
 * canvas is saved first, and only then is its UUID added to the project and the project saved with
 * refreshed dates and a SYNCING status.
 */
package com.bosch.ptmt.cysano.functionality.canvas.local

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.utils.JsonUtils
import com.bosch.ptmt.cysano.utils.TextResolver
import com.github.michaelbull.result.get
import javax.inject.Inject

/**
 * add canvas action
 */
class AddCanvasToProjectAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val appSharedPreference: AppSharedPreference,
    private val textResolver: TextResolver
) : SuspendAction<String, CanvasModel?> {

    override suspend fun invoke(input: String): CanvasModel? {
        // Result.get() gives null for an Err as well as for a missing value, so a failed lookup
        // and an absent project both end the action with null.
        val project = localProjectRepository.getLocalProject(input).get()
            ?: return null

        // One timestamp is reused for the canvas's created and modified dates and the project's
        // dates, so they all match exactly.
        val currentDate = DateUtils.currentDateTime
        val nextWorkspaceNumber =
            localCanvasRepository.getNextWorkspaceNumber(project.canvasReferences())
        // If the next workspace number is 3, the name is the resolved workspace text followed by "
        // 3".
        val canvasModel = CanvasModel(
            currentDate,
            textResolver.getString(R.string.workspace) + " " + nextWorkspaceNumber,
            JsonUtils.createIdentifier(),
            null,
            currentDate,
            null,
            null,
            null,
        ).apply {
            // The canvas is offline-only until the cloud sync has pushed it: the sync pushes only
            // offline-only canvases and then clears the flag (CloudCanvasPushToCloudAction).
            isOfflineOnly = true
        }

        localCanvasRepository.saveLocalCanvas(canvasModel)

        project.addCanvasReferenceToProject(canvasModel.uuid)

        // Home-workspace projects keep their edit-mode date; only other projects get it moved to
        // now.
        if (!project.isHomeWorkspace) {
            project.editModeDate = currentDate
        }

        project.modifiedDate = currentDate
        project.syncStatus = CanvasSyncStatusType.SYNCING

        localProjectRepository.saveLocalProject(project)

        return canvasModel
    }
}
