/*
 * Builds one string from street, city and postal code via TripleFormatter, appends country with no
 * separator added here, and trims the surrounding whitespace.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import app.util2.StringTriple
import util.TripleFormatter

/**
 * Formats this address as a single string.
 */
fun Address.getFormattedAddress(): String {
    val builder = StringBuilder()
    builder.append(
        TripleFormatter().format(
            StringTriple(this.street, this.city, this.postalCode)
        )
    )
    builder.append(this.country)
    return builder.toString().trim()
}
