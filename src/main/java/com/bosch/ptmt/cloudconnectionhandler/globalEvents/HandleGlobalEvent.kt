/*
 * Takes a global event and only prints it to standard output.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents

internal suspend fun handleGlobalEvent(event: GlobalEvent) {
    println("Handle global event $event")
}
