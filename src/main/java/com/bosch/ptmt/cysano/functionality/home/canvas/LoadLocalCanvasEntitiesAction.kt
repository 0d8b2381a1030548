/*
 * Turns a list of canvas UUIDs into UI canvas entities built from locally stored canvases. Each
 * UUID is looked up in LocalCanvasRepository. A failed lookup, a missing canvas or a soft-deleted
 * canvas is dropped, so the output can be shorter than the input but keeps the input's order. Each
 * kept canvas first goes through exitCanvasEditModeWitResult, whose Boolean becomes
 * wasCanvasUpdated. createEntityData then maps it, adding a thumbnail path and status icons.
 */
package com.bosch.ptmt.cysano.functionality.home.canvas

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import com.github.michaelbull.result.get

import javax.inject.Inject

class LoadLocalCanvasEntitiesAction @Inject constructor(
    private val statusUtils: StatusUtils,
    private val localCanvasRepository: LocalCanvasRepository,
    private val localThumbnailRepository: ThumbnailRepository,
    private val exitCanvasEditModeWitResult:ExitCanvasEditModeWitResult,
): SuspendAction<LoadLocalCanvasEntitiesActionInput, List<UICanvasEntity>>{

    override suspend fun invoke(input:LoadLocalCanvasEntitiesActionInput): List<UICanvasEntity>{
        val data = arrayListOf<UICanvasEntity>()

        // Each UUID is handled in turn, and each one awaits its lookup and its edit-mode call
        // before the next UUID starts.
        input.canvasUUIDs.forEach {
            // Soft-deleted canvases are skipped
            val localCanvas = localCanvasRepository.getLocalCanvas(it).get()
                ?.takeIf { selectedEntity -> !selectedEntity.softDeleted }
                ?.let { selectedEntity ->
                    val wasUpdated = exitCanvasEditModeWitResult(selectedEntity)
                    // isDemoParent applies to every canvas in this call, setting both the demo
                    // flag and the icon choice.
                    createEntityData(selectedEntity, wasUpdated, input.isDemoParent)
                }

            // A null here covers three cases: an Err result (get() gives null), a missing canvas,
            // or a soft-deleted one.
            if (localCanvas != null) {
                data.add(localCanvas)
            }
        }

        return data
    }

    private suspend fun createEntityData(canvasModel: CanvasModel, wasUpdate: Boolean, isDemo: Boolean): UICanvasEntity {
        // The path is empty when imageFilename is null or the thumbnail repository gives no file,
        // and a null name also becomes empty.
        return UICanvasEntity(
            data = UIEntityData(
                imagePath = canvasModel.imageFilename?.let { localThumbnailRepository.getFile(it)}?.path ?: "",
                name = canvasModel.name?: "",
                uuid = canvasModel.uuid,
                date = canvasModel.modifiedDate,
                iconRes = statusUtils.getCanvasIcon(canvasModel, isDemo),
                isReadOnly = canvasModel.isReadOnly,
                isDemo = isDemo,
            ),
            shouldRefreshThumbnail = wasUpdate,
            referenceCountInCanvas = canvasModel.totalReferenceCount,
            sketchReferences = canvasModel.sketchReferences(),
        )
    }
}
