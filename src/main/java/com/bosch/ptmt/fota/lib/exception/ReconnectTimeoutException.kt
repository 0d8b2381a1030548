package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown when the connected device is not reconnecting in time after reboot.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class ReconnectTimeoutException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
