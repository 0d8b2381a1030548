package com.bosch.ptmt.fota.lib.exception

/**
 *  Thrown after a request to the cloud times out.
 *
 *  @property message The exception's message.
 *  @property cause The previous exception in this chain.
 */
class CloudTimeoutException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
