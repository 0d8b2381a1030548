package com.bosch.ptmt.fota.lib.exception

/**
 *  Thrown when the update is started without [android.permission.INTERNET].
 *
 *  @property message The exception's message.
 *  @property cause The previous exception in this chain.
 */
class InternetPermissionException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
