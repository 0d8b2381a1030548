/*
 * Thrown by AddWindowToWallAction when no window could be created or duplicated.
 */
package com.bosch.ptmt.measron.functionality.wall

class WindowCreationException(message: String) : Exception(message)
