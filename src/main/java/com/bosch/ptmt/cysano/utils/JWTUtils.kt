/*
 * Decodes the claims segment of a JSON Web Token into a JWTPayload without checking its signature.
 * The token is split on dots, the second segment is Base64url-decoded to UTF-8 text, and Gson maps
 * that text onto the payload type.
 */
package com.bosch.ptmt.cysano.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.StandardCharsets

object JWTUtils {
    val DOT_REGEX = "\\."

    /**
     * Only a JsonSyntaxException becomes null; any other failure while reading the segment or the
     * Base64 text reaches the caller.
     */
    fun decodeJwtPayload(jwt: String): JWTPayload? {
        val list = jwt.split(DOT_REGEX.toRegex()).dropLastWhile { it.isEmpty() }
        val payload = list.toTypedArray()
        return try {
            Gson().fromJson(decodeString(payload[1]), JWTPayload::class.java)
        } catch (error: JsonSyntaxException) {
            null
        }
    }

    private fun decodeString(encoded: String): String {
        val decoded = Base64.decode(encoded, Base64.URL_SAFE)
        return String(decoded, StandardCharsets.UTF_8)
    }
}
