/*
 * The claims of a JSON Web Token that the app reads: the signed-in user's e-mail address.
 */
package com.bosch.ptmt.cysano.utils

import com.google.gson.annotations.SerializedName

data class JWTPayload(
    @SerializedName("email") val email: String? = null
)
