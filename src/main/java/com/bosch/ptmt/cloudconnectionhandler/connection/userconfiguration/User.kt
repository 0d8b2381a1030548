/*
 * Holds a user's name and job, both required and non-null.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class User(
    @SerializedName("name") var name: String,
    @SerializedName("job") var job: String
) {
    /**
     * createdAt and id sit in the class body, so the data class's equals, hashCode, copy and
     * toString ignore them.
     */
    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("id")
    var id: String? = null
}
