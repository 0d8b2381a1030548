/*
 * One page of a project's cloud canvases, with the number of pages there are.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model

import com.google.gson.annotations.SerializedName

data class CloudCanvasListResponse(
    @SerializedName("content") val content: List<CloudCanvasModel> = emptyList(),
    @SerializedName("totalPages") val totalPages: Int = 0
)
