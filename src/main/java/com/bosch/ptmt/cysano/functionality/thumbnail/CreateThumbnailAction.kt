/*
 * Draws the thumbnail of one canvas from its generation data with CanvasThumbnailHelper, which
 * writes "<uuid>.png" to the thumbnail folder and records that name on the stored canvas.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.CanvasThumbnailHelper
import javax.inject.Inject

class CreateThumbnailAction @Inject constructor(
    private val thumbnailRepository: ThumbnailRepository,
    private val localCanvasRepository: LocalCanvasRepository
) : SuspendAction<CreateThumbnailActionInput, String> {

    /**
     * Yields the thumbnail's file name as stored on the canvas.
     */
    override suspend operator fun invoke(input: CreateThumbnailActionInput): String =
        CanvasThumbnailHelper().init(
            input.context,
            thumbnailRepository,
            localCanvasRepository,
            input.thumbnailGenerationData
        )
}
