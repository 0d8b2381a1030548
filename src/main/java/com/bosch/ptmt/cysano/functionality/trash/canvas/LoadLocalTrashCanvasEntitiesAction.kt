/*
 * Builds the trash list from the deleted canvases in the local repository. Each canvas model is
 * mapped to a UI entity with its name, thumbnail path, dates, read-only flag and sketch
 * references.
 */
package com.bosch.ptmt.cysano.functionality.trash.canvas

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.github.michaelbull.result.get
import javax.inject.Inject

class LoadLocalTrashCanvasEntitiesAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val localThumbnailRepository: ThumbnailRepository,
) : SuspendResultAction<List<UICanvasEntity>> {
    override suspend fun invoke(): List<UICanvasEntity> {
        // A failed repository result becomes an empty list, so the trash shows nothing instead of
        // an error.
        val canvasEntitiesResult =
            localCanvasRepository.getAllDeletedCanvases().get() ?: emptyList()

        return canvasEntitiesResult
            .mapNotNull { canvasEntity ->
                createEntityData(canvasEntity)
            }
    }

    /**
     * A missing name or thumbnail becomes an empty string rather than null.
     */
    private suspend fun createEntityData(canvasModel: CanvasModel): UICanvasEntity {
        val name = canvasModel.name.orEmpty()
        // The path is empty when the canvas has no imageFilename or the thumbnail repository
        // returns no file for it.
        val imagePreViewUrl =
            canvasModel.imageFilename?.let { localThumbnailRepository.getFile(it)?.path }.orEmpty()
        return UICanvasEntity(
            data =
                UIEntityData(
                    imagePath = imagePreViewUrl,
                    uuid = canvasModel.uuid,
                    name = name,
                    date = canvasModel.modifiedDate,
                    isReadOnly = canvasModel.isReadOnly,
                ),
            referenceCountInCanvas = canvasModel.totalReferenceCount,
            sketchReferences = canvasModel.sketchReferences(),
        )
    }
}
