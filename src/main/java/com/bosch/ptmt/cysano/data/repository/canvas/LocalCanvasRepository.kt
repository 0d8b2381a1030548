package com.bosch.ptmt.cysano.data.repository.canvas

import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.Result

/**
 * Reads and writes CanvasModel JSON files, one per canvas uuid. Duplication also copies the
 * canvas's sketches, photo markups, notes and thumbnail, so the copy shares no sub models with the
 * source.
 */
interface LocalCanvasRepository {
    /**
     * @param canvasReferences canvas references whose sub models needs to be duplicated
     * @param duplicateCanvasReferences Empty Array passed, has duplicated sub models copy of all
     * canvas passed in
     * @param isDuplicateWorkspace whether the duplicated canvas names get the 'Copy' suffix
     * @param isMove whether the original canvas is deleted after it has been duplicated
     */
    fun createDuplicateCanvasReferences(
        canvasReferences: MutableList<String>,
        duplicateCanvasReferences: MutableList<String>,
        isDuplicateWorkspace: Boolean,
        isMove: Boolean
    )

    /**
     * Retrieves Canvas Model from stored location
     */
    fun getLocalCanvas(canvasUUID: String): Result<CanvasModel, Exception>

    /**
     * Retrieves Canvas Model from stored location and adds the attachable elements such as Note, Sketch, SolneZa
     */
    fun getLocalCanvasWithAttachableElements(canvasUUID: String): Result<CanvasModel, Exception>

    /**
     * Saves Canvas model locally
     */
    fun saveLocalCanvas(localCanvasModel: CanvasModel): Result<CanvasModel, Exception>

    fun getAllActiveCanvases(): Result<List<CanvasModel>, Exception>

    fun getAllDeletedCanvases(): Result<List<CanvasModel>, Exception>

    fun getAllLocalCanvasUUIDs(): List<String>

    fun updateModifiedDate(canvasUUID: String)

    fun softDeleteLocalCanvas(canvasUUID: String, deleteReason: DeleteReason)

    fun restoreLocalCanvas(canvasUUID: String): Result<CanvasModel, Exception>

    /**
     * Deletes the canvas file together with its sketches, photo markups and notes.
     */
    fun hardDeleteLocalCanvas(canvasUUID: String)

    fun getSoftDeletedCanvasesCount(): Int

    fun getMostRecentSoftDeletedCanvasDate(): String?

    /**
     * One more than the highest number among the default-named canvases of those references.
     */
    fun getNextWorkspaceNumber(canvasReferences: List<String>?): Int
}
