/*
 * On logout, clears synced canvases out of the internal project and replaces the project with a
 * fresh local copy. invoke loads the project, runs processCanvasDeletion on each referenced
 * canvas, then copies it, hard-deletes the original with its references and saves the copy stamped
 * with the current time. A load error is logged and stops the work; a missing project or uuid
 * stops it silently.
 */
package com.bosch.ptmt.cysano.functionality.project

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.getOrElse
import javax.inject.Inject

class OnLogoutActionForInternalProject @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val copyProjectAction: CopyProjectAction,
) : SuspendResultAction<Unit> {
    override suspend fun invoke() {
        val internalProject = localProjectRepository.getInternalProject().getOrElse {
            Logger.e("Error loading local internal project: ${it.localizedMessage}")
            return
        }

        internalProject ?: return
        val internalProjectUUID = internalProject.uuid ?: return

        internalProject.canvasReferences()?.apply {
            forEach { canvasUUID ->
                processCanvasDeletion(
                    canvasUUID = canvasUUID,
                    internalProject = internalProject
                )
            }
        }

        val currentDateTime = DateUtils.currentDateTime

        // If the copy comes back null, the original project stays as it is.
        copyProjectAction.invoke(internalProjectUUID)?.apply {
            createdDate = currentDateTime
            modifiedDate = currentDateTime
            isReadOnly = internalProject.isReadOnly

            localProjectRepository.hardDeleteLocalProjectWithReferences(internalProjectUUID)
            localProjectRepository.saveLocalProject(this)
        }
    }

    private fun processCanvasDeletion(
        canvasUUID: String,
        internalProject: ProjectModel
    ) {
        localCanvasRepository.getLocalCanvas(canvasUUID = canvasUUID).getOrElse {
            Logger.e("Error loading local canvas ($canvasUUID): ${it.localizedMessage}")
            return
        }?.also { canvas ->

            if (canvas.isOfflineOnly) return

            when {
                // A synced canvas is dropped from the project's references and deleted, while any
                // other status is kept by marking it offline-only, so an unsynced canvas survives
                // logout.
                canvas.syncStatus == CanvasSyncStatusType.SYNCED -> {
                    internalProject.removeReference(canvasUUID)

                    localCanvasRepository.hardDeleteLocalCanvas(canvasUUID = canvasUUID)
                }
                else -> {
                    canvas.isOfflineOnly = true

                    localCanvasRepository.saveLocalCanvas(canvas)
                }
            }
        }
    }
}
