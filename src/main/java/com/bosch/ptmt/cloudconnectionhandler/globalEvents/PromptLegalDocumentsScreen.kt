/*
 * Event data class with one flag that defaults to false when not given.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents

data class PromptLegalDocumentsScreen(val isRegisteredOutsideOfMEON: Boolean = false) : GlobalEvent()
