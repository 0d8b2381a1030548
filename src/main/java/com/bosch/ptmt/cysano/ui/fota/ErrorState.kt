/*
 * Pairs a status string with a description string for an error.
 */
package com.bosch.ptmt.cysano.ui.fota

data class ErrorState(
    val status: String,
    val description: String
)
