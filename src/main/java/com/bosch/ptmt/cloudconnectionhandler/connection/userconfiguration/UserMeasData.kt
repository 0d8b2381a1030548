/*
 * Holds a user's region type and company logo, both nullable and null by default, under the same
 * keys for Moshi and Gson.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserMeasData(@SerializedName("userRegionType") var userRegionType: String? = null,
                        @SerializedName("companyLogo") var companyLogo: CompanyLogo? = null) {
}
