package com.bosch.ptmt.fota.lib.exception

/**
 * Base class for all [Exception]s that can be thrown by the lib.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
abstract class FotaUpdateException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
