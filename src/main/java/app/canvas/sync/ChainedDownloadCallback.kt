/*
 * Finishes one step of a chained sync, chosen by mode. Mode 0 downloads the sketches of a canvas
 * and then hands over to RecursiveCanvasCallback, which saves the canvas. Any other mode merges
 * the canvas references of a project into the new project, saves it and reports completion through
 * the handler. The three untyped arguments are cast to the types each mode needs, so the caller
 * must pass them in that order. DownloadSketchesCallback creates it with mode 0 once the photo
 * markups are done.
 */
package app.canvas.sync

import app.project.sync.ProjectSyncHandler
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.model.project.ProjectModel

/**
 * Shared callback: with [mode] 0 it downloads the sketches of a canvas,
 * otherwise it finishes merging a project.
 */
class ChainedDownloadCallback(
    private val handler: BaseCanvasRepository<*>,
    private val arg0: Any?,
    private val arg1: DataItem,
    private val arg2: Any?,
    private val mode: Int
) :
    ResultCallback<String> {
    /**
     * Runs the step selected by [mode].
     */
    override fun onResult(o: String?) = when (mode) {
        // Mode 0 expects a CanvasSyncController, a (project id, canvas id) Pair, a CloudCanvasRecursiveModel
        // and a ResultCallback<String>. Other types throw ClassCastException.
        0 -> {
            val recursiveSync = handler as CanvasSyncController
            val syncRequest = arg0 as Pair<String, String>
            val recursiveModel = arg1 as CloudCanvasRecursiveModel
            val callback = arg2 as ResultCallback<String>
            val projectId = syncRequest.first
            // The canvas id comes from the downloaded model's content, not from the second element
            // of the request pair.
            val canvasId = recursiveModel.content.uuid
            val referencedSketches =
                (recursiveModel.referencedObjects as CanvasReferencedObjects).referencedSketches
            // Every path in mode 0 ends in this callback, which saves the canvas and then calls
            // the caller's callback.
            val sketchesCallback =
                RecursiveCanvasCallback(recursiveSync, syncRequest, recursiveModel, callback)
            // Step: Download sketches
            if (referencedSketches.isNullOrEmpty()) {
                sketchesCallback.onResult("download sketch completed")
            } else {
                // Local sketch JSON files for this canvas are removed before the new copies are
                // downloaded.
                ProjectBusinessExt.deleteSketchJSONFileFromLocal(canvasId, referencedSketches)
                try {
                    for (sketch in referencedSketches) {
                        recursiveSync.downloadSketch(projectId, canvasId, sketch)
                    }
                    sketchesCallback.onResult("download sketch completed")
                } catch (e: IndexOutOfBoundsException) {
                    // If the loop stops on an IndexOutOfBoundsException, the remaining sketches
                    // are skipped but the canvas is still saved. Other exceptions propagate to
                    // whoever called onResult.
                    sketchesCallback.onResult("download sketch completed")
                }
            }
        }
        else -> {
            // The else branch expects a ProjectSyncHandler, the cloud project, the current local
            // project and the new project, in that order.
            val `this` = handler as ProjectSyncHandler
            val cloudProject = arg0 as CloudProjectModel
            val currentProject = arg1 as ProjectModel
            val newProject = arg2 as ProjectModel
            // Step: Push the referenced canvases
            `this`.mergeHelper.pushRecursiveCanvases(
                cloudProject.uuid,
                currentProject.canvasReferencesIds
            )

            newProject.addCanvasReferences()

            // Step: Merge project references
            val references = newProject.canvasReferencesIds
            // Each id of the current project that is missing from the new list is appended. For
            // example, current [a, b] and new [b] give [b, a]. addReference runs once per id with
            // the list as it stands at that point.
            if (!BaseCanvasRepository.isNullOrEmpty(currentProject.canvasReferencesIds)) {
                for (ref in currentProject.canvasReferencesIds) {
                    if (!references.contains(ref)) {
                        references.add(ref)
                    }
                    newProject.addReference(
                        MMModelType.CANVAS,
                        references
                    )
                }
            }

            // Step: Save changes to local storage
            `this`.logger.inspect(`this`.tag, newProject)
            newProject.isOfflineOnly = false
            // Saving happens only after the offline flag is cleared, and the local JSON file is
            // deleted only after the save returns.
            newProject.saveUpdatedProject(`this`.persistenceLayer)

            // Step: Delete local JSON file
            ProjectBusinessExt.deleteFile(currentProject)

            // Callback
            `this`.completeProject(newProject.uuid)
        }
    }
}
