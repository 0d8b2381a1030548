package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown when the connected device disconnects from the phone for any reason.
 *
 * The update should be tried again after the device has been successfully reconnected.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class PeripheralDisconnectedException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
