/*
 * Holds a logo's created and modified dates and image file name, each optional and null by
 * default, under identical JSON keys for Moshi and Gson.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CompanyLogo(
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("modifiedDate") var modifiedDate: String? = null,
    @SerializedName("imageFilename") var imageFilename: String? = null
) : DataItem
