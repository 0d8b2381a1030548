/*
 * Empties the trash bin on logout by hard-deleting every locally deleted project with its
 * references, then every deleted canvas, each in its own pass over its repository.
 */
package com.bosch.ptmt.cysano.functionality.project

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import javax.inject.Inject

class OnLogoutActionForTrashBin @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository
) : SuspendResultAction<Unit> {

    override suspend fun invoke() {
        deleteProjectsFromTrashBin()
        deleteCanvasesFromTrashBin()
    }

    private fun deleteProjectsFromTrashBin() {
        localProjectRepository.getAllDeletedProjects().forEach {
            localProjectRepository.hardDeleteLocalProjectWithReferences(it.uuid)
        }
    }

    private fun deleteCanvasesFromTrashBin() {
        val deletedCanvases = localCanvasRepository.getAllDeletedCanvases()
        // If fetching deleted canvases fails, the error is printed and no canvas is deleted, while
        // projects removed in the earlier pass stay removed.
        when (deletedCanvases) {
            is Ok -> {
                deletedCanvases.value.forEach { canvasModel ->
                    localCanvasRepository.hardDeleteLocalCanvas(canvasModel.uuid)
                }
            }

            is Err -> {
                println("Error fetching deleted canvases: ${deletedCanvases.error.localizedMessage}")
            }
        }
    }
}
