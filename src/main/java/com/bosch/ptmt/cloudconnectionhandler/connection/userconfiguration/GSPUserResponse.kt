/*
 * The cloud's answer to an update of the user's settings: the user it now has.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName

data class GSPUserResponse(
    @SerializedName("userProfile") var userProfile: UserProfile? = null
)
