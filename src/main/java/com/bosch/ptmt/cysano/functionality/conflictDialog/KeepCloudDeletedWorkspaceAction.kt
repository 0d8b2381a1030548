/*
 * Settles a home workspace conflict in favour of the cloud, where the workspace was deleted: the
 * workspace is removed from the internal project's references and its local copy, with its
 * sketches, photo markups and notes, is deleted.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.get

import javax.inject.Inject

class KeepCloudDeletedWorkspaceAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository
) : SuspendAction<CanvasModel, Unit> {
    override suspend fun invoke(input: CanvasModel) {
        localProjectRepository.getInternalProject().get()?.let { project ->
            project.removeCanvasReferenceFromProject(input.uuid)
            project.modifiedDate = DateUtils.currentDateTime
            localProjectRepository.saveLocalProject(project)
        }
        localCanvasRepository.hardDeleteLocalCanvas(input.uuid)
    }
}
