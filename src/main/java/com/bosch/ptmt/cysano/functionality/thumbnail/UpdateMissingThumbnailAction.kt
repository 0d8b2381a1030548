/*
 * Creates thumbnails for active canvases whose imageFilename is null or empty. Each such canvas's
 * uuid is used to fetch thumbnail data, which is passed with the given Context to the create
 * action, one canvas at a time.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import android.content.Context
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.utils.getOrNull
import javax.inject.Inject

class UpdateMissingThumbnailAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val getThumbnailDataAction: GetThumbnailDataAction,
    private val createThumbnailAction: CreateThumbnailAction,
) : SuspendInputAction<Context> {
    override suspend fun invoke(input: Context) {
        val canvasesList =
            localCanvasRepository.getAllActiveCanvases().getOrNull()
        // If the lookup yields null, the whole chain is skipped, and canvases without a uuid are
        // dropped.
        canvasesList
            ?.filter { it.imageFilename.isNullOrEmpty() }
            ?.mapNotNull { it.uuid }
            ?.forEach { uuid ->
                val canvasThumbnailData = getThumbnailDataAction(uuid) ?: return@forEach
                val input = CreateThumbnailActionInput(canvasThumbnailData, input)
                createThumbnailAction(input)
            }
    }
}
