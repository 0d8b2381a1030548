package com.bosch.ptmt.fota.lib.exception

/**
 * Thrown after the update is rejected by the connected device.
 *
 * This can have multiple causes:
 * *The provided binary is not compatible with the hardware revision of the connected device.
 * *The hardware revision of the connected device is not correctly read by the library.
 * *The new firmware version is lower than the currently installed one.
 *
 * @property message The exception's message.
 * @property cause The previous exception in this chain.
 */
class FwUpdateImageRejectedException(message: String? = null, cause: Throwable? = null) :
    FotaUpdateException(message, cause)
