package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown when the connection setup to the connected device fails.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class PeripheralNotConnectableException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
