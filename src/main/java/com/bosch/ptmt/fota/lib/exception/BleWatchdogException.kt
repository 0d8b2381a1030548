package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown after trying to update once the watchdog in the FotaUpdate tasks was triggered.
 *
 * When this exception is thrown, the update should automatically be tried again.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class BleWatchdogException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
