/*
 * Carries optional user configuration and connected tool name into BuildSupportDiagnosticsAction,
 * both defaulting to null.
 */
package com.bosch.ptmt.cysano.functionality.support

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse

data class BuildSupportDiagnosticsInput(
        val userConfig: UserConfigurationResponse? = null,
        val connectedToolName: String? = null,
)
