/*
 * Holds what CreateThumbnailAction needs: the generation data and an Android context for
 * CanvasThumbnailHelper.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import android.content.Context
import com.bosch.ptmt.cysano.ui.base.UIThumbnailGenerationData

data class CreateThumbnailActionInput(
    val thumbnailGenerationData: UIThumbnailGenerationData,
    val context: Context
)
