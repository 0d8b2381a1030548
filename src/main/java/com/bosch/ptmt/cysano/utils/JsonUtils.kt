/*
 * Identifiers for the models stored as JSON.
 */
package com.bosch.ptmt.cysano.utils

import java.util.UUID

object JsonUtils {

    /** A new random UUID in its 36-character text form. */
    @JvmStatic
    fun createIdentifier(): String = UUID.randomUUID().toString()
}
