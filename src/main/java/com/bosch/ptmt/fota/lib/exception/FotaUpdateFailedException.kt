package com.bosch.ptmt.fota.lib.exception

/**
 *  Thrown after any of the update tasks failed for any reason.
 *
 *  @property message The exception's message.
 *  @property cause The previous exception in this chain.
 */
class FotaUpdateFailedException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
