/*
 * An Exception subclass that carries only a message, with no cause or extra fields.
 */
package com.bosch.ptmt.cysano.functionality.wall

class UniversalWallCreationException(message: String) : Exception(message)
