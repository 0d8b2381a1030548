/*
 * Thrown by AddWindowToWallAction when no window could be created or duplicated.
 */
package com.bosch.ptmt.cysano.functionality.wall

class WindowCreationException(message: String) : Exception(message)
