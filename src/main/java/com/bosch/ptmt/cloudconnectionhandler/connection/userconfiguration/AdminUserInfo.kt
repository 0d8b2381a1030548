/*
 * Admin user details with five required string properties whose Gson names match the property
 * names; as a plain class, its equals compares references.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
class AdminUserInfo(
    @SerializedName("firstName")
    var firstName: String,

    @SerializedName("email")
    var email: String,

    @SerializedName("lastName")
    var lastName: String,

    @SerializedName("preferableLanguage")
    var preferableLanguage: String,

    @SerializedName("role")
    var role: String
) {
}
