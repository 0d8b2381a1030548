/*
 * Holds the login outcome: the remote configuration or null, whether legal terms were accepted,
 * and the response code.
 */
package com.bosch.ptmt.cysano.functionality.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse

data class OnLoginSuccessOutput(
    val userConfig: UserConfigurationResponse?,
    val hasAcceptedLegalTerms: Boolean,
    val responseCode: Int
)
