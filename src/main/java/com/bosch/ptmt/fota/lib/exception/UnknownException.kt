package com.bosch.ptmt.fota.lib.exception

/**
 * Unknown [Exception] that is thrown under unknown circumstances.
 *
 * Has to be considered as a bug and should be reported by the user.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class UnknownException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
