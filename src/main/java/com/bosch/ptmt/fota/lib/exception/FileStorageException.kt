package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown when a file storage operation fails.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class FileStorageException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
