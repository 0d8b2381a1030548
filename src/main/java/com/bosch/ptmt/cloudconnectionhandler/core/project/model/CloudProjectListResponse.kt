/*
 * One page of the user's cloud projects, with the number of pages there are.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.model

import com.google.gson.annotations.SerializedName

data class CloudProjectListResponse(
    @SerializedName("content") val content: List<CloudProjectModel> = emptyList(),
    @SerializedName("totalPages") val totalPages: Int = 0
)
