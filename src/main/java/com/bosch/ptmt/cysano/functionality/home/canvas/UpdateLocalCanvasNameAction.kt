/*
 * Renames a locally stored canvas found by UUID. It sets the new name, stamps the current date and
 * time as the modified date, marks the canvas SYNCING and saves it. It then returns the same
 * updated model. A repository error is passed on unchanged, and an Ok with no canvas becomes an
 * Err naming the UUID.
 */
package com.bosch.ptmt.cysano.functionality.home.canvas

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.Action
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateLocalCanvasNameAction @Inject constructor(
    private val canvasRepository: LocalCanvasRepository,
): Action<RenameActionInput, Result<CanvasModel, Exception>> {

    override fun invoke(input: RenameActionInput):Result<CanvasModel, Exception>{
        val localCanvas = canvasRepository.getLocalCanvas(input.entityUUID)

        return when (localCanvas){
            is Ok -> {
                val canvasModel = localCanvas.value
                if (canvasModel != null) {
                    canvasModel.name = input.entityName
                    canvasModel.modifiedDate = DateUtils.currentDateTime
                    // SYNCING marks the local rename as a change that still has to reach the
                    // synced copy.
                    canvasModel.syncStatus = CanvasSyncStatusType.SYNCING
                    canvasRepository.saveLocalCanvas(canvasModel)
                    // The returned model is the same instance that was mutated and passed to
                    // saveLocalCanvas.
                    Ok(canvasModel)
                } else {
                    Err(Exception("Canvas model with uuid: ${input.entityUUID} was not found"))
                }}
            is Err -> Err(localCanvas.error)
        }
    }
}
