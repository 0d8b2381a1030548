package com.bosch.ptmt.cysano.functionality.thumbnail

import android.content.Context

/**
 * A non-empty projectUUID takes precedence over canvasUUID.
 */
data class GenerateThumbnailForEntityActionInput(
    val projectUUID: String?,
    val canvasUUID: String?,
    val context: Context
)
