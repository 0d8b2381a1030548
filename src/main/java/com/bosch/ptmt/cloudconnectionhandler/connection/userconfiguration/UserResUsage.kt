/*
 * Holds a user's resource usage: project, canvas and storage figures kept as non-null strings,
 * plus optional export parameters, with JSON names given for Gson and Moshi.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserResUsage(
    @SerializedName("numberOfProjects") var numberOfProjects : String,

    @SerializedName("numberOfCanvases") var numberOfCanvases : String,

    @SerializedName("storageCapacity") var storageCapacity : String,

    @SerializedName("exportParams") var exportParams : ExportParams?

)
