/*
 * Duplicates a locally stored project under a fresh random UUID. It copies each referenced canvas,
 * stamps and saves each copy, and logs the old-to-new pair. It then duplicates the thumbnail under
 * the new UUID and builds a new ProjectModel pointing at the copies. If no local project matches
 * the given id, it returns null.
 */
package com.bosch.ptmt.cysano.functionality.project

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.get
import java.util.UUID
import javax.inject.Inject

class CopyProjectAction @Inject constructor(
  private val projectRepository: ProjectRepository,
  private val localCanvasRepository: LocalCanvasRepository,
  private val duplicateThumbnailPathAction: DuplicateThumbnailPathAction,
  private val copyCanvasAction: CopyCanvasAction,
  private val encryptedSharedPreference: EncryptedSharedPreference,
  private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
) : SuspendAction<String, ProjectModel?> {

  override suspend fun invoke(input: String): ProjectModel? {
    // The input is the source project UUID; get() turns an error result into null, which ends the
    // copy with null.
    val project = projectRepository.getLocalProject(input).get()
    return project?.let {
      val newProjectUUID = UUID.randomUUID().toString()
      // The new project lists only the canvases whose copy succeeded.
      val savedCanvasesUUIDs = copyCanvases(project)

      // duplicate image file
      val imageURI = duplicateThumbnailPathAction(Pair(it.imageFilename, newProjectUUID))

      // Apart from the image, UUID and canvas list, every value is taken from the source project.
      ProjectModel(
        it.name,
        it.createdDate,
        it.modifiedDate,
        imageURI,
        newProjectUUID,
        savedCanvasesUUIDs,
        it.projectCustomerModel,
        it.isOfflineOnly,
      ).apply {
        setIsHomeWorkspaces(it.isHomeWorkspace)
      }
    }
  }

  /**
   * A null canvasReferences() throws here; canvases whose copy returns null are dropped, and the
   * rest keep their order.
   */
  private suspend fun copyCanvases(projectModel: ProjectModel): List<String> =
    projectModel.canvasReferences()!!.mapNotNull { canvasUUID ->
      copyCanvasAction(canvasUUID)?.let {
        // Copied canvases get current dates, while the project keeps the source dates.
        it.modifiedDate = DateUtils.currentDateTime
        it.createdDate = DateUtils.currentDateTime
        localCanvasRepository.saveLocalCanvas(it)
        val newUUID = it.uuid
        logCopyWorkspaceEvent(canvasUUID, newUUID)
        newUUID
      }
    }

  /**
   * Writes one log entry per copied canvas.
   */
  private suspend fun logCopyWorkspaceEvent(
    oldUUID: String,
    newUUID: String
  ) {
    saveLogToLocalDbAction(
      LogData(
        environment = "APP_ELEMENT_ACTION",
        action = "COPY_WORKSPACE",
        details = "{oldUUID: $oldUUID, newUUID: $newUUID}",
      )
    )
  }
}
