package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown after no internet connection is available.
 *
 * This can have multiple causes:
 * * The phone has no internet access (offline).
 * * The hosting server of the firmware binaries is not online.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class CloudNotReachableException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
