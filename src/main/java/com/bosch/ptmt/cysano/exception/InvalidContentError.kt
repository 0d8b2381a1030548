/*
 * A plain Exception subclass that carries only its message.
 */
package com.bosch.ptmt.cysano.exception

class InvalidContentError(message: String) : Exception(message)
