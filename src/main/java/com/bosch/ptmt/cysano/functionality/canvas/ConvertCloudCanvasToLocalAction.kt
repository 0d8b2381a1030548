/*
 * Stores a cloud canvas locally. It first decides whether the canvas belongs to a home workspace.
 * If the cloud model carries referenced objects, its notes, photo markups and sketches go to their
 * own sync actions, and only then is the canvas saved. If there are no referenced objects, only
 * the canvas is saved. Each branch passes a different boolean as the factory's second argument.
 */
package com.bosch.ptmt.cysano.functionality.canvas

import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.note.CanvasNotesCloudToLocalSyncAction
import com.bosch.ptmt.cysano.functionality.note.CanvasNotesInput
import com.bosch.ptmt.cysano.functionality.solneZa.CanvasSolneZaCloudToLocalSyncAction
import com.bosch.ptmt.cysano.functionality.solneZa.CanvasSolneZaInput
import com.bosch.ptmt.cysano.functionality.sketch.CanvasSketchCloudToLocalSyncAction
import com.bosch.ptmt.cysano.functionality.sketch.CanvasSketchInput
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import javax.inject.Inject

class ConvertCloudCanvasToLocalAction @Inject constructor(
    private val canvasNotesCloudToLocalSyncAction: CanvasNotesCloudToLocalSyncAction,
    private val canvasSolneZaCloudToLocalSyncAction: CanvasSolneZaCloudToLocalSyncAction,
    private val canvasSketchCloudToLocalSyncAction: CanvasSketchCloudToLocalSyncAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val localProjectRepository: ProjectRepository
) : SuspendAction<ConvertCloudCanvasToLocalInput, Result<Unit, Exception>> {
    /**
     * The whole body sits inside try, so any Exception from the repositories, the sync actions or
     * the factory is returned as Err(e) instead of being thrown. Only a run that completes returns
     * Ok(Unit).
     */
    override suspend fun invoke(input: ConvertCloudCanvasToLocalInput): Result<Unit, Exception> = try {

        // The flag is true if the stored local project is a home workspace or if
        // input.isHomeProject is true. When the project lookup gives null, for example an Err or a
        // missing project, only input.isHomeProject decides.
        val syncHomeWorkspaceFlag =
            localProjectRepository.getLocalProject(input.projectUUID).get()?.isHomeWorkspace == true || input.isHomeProject

        val referencedObjects = input.cloudCanvasRecursiveModel.referencedObjects
        // This block runs only when referencedObjects is non-null. When it is null, the branch
        // after the Elvis operator saves the canvas without syncing any referenced objects.
        referencedObjects?.let { referencedObjectsModel ->

            val canvasUUID = input.cloudCanvasRecursiveModel.content.uuid
            // The stored canvas is read before the new one is saved. So all three sync actions
            // receive the previously stored version, or null when there is none or the lookup
            // fails.
            val localCanvasModel = localCanvasRepository.getLocalCanvas(canvasUUID).get()

            // Save referenced notes
            with(referencedObjectsModel.referencedNotes) {
                canvasNotesCloudToLocalSyncAction(CanvasNotesInput(localCanvasModel, this))
            }

            // Save referenced photo markups
            with(referencedObjectsModel.referencedPhotoMarkups) {
                val solneZaInput = CanvasSolneZaInput(
                    canvasModel = localCanvasModel,
                    projectUUID = input.projectUUID,
                    canvasUUID = canvasUUID,
                    solneZaReferences = this
                )
                canvasSolneZaCloudToLocalSyncAction(solneZaInput)
            }

            // Save referenced sketches
            with(referencedObjectsModel.referencedSketches) {
                val sketchInput = CanvasSketchInput(
                    canvasModel = localCanvasModel,
                    sketchReferences = this,
                    projectUUID = input.projectUUID,
                    canvasUUID = canvasUUID
                )
                canvasSketchCloudToLocalSyncAction(sketchInput)
            }

            // The canvas is built and saved only after notes, photo markups and sketches have been
            // synced. Here the factory gets true, while the no-references path below passes false.
            val localCanvas = CanvasModelFactory.create(input.cloudCanvasRecursiveModel.content, true)
            localCanvasRepository.saveLocalCanvas(localCanvas)
        } ?: localCanvasRepository.saveLocalCanvas(
            CanvasModelFactory.create(input.cloudCanvasRecursiveModel.content, false)
        )

        Ok(Unit)
    } catch (e: Exception) {
        Err(e)
    }
}
