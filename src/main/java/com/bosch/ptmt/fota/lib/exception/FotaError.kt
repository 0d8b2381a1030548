package com.bosch.ptmt.fota.lib.exception

import com.bosch.ptmt.fota.lib.FotaErrorReason

/**
 *  Thrown after the update fails with a FotaErrorReason.
 *
 *  @property reason The reason that caused the update to stop.
 *  @property message The exception's message.
 */
data class FotaError(val reason: FotaErrorReason, override val message: String?) :
    FotaUpdateException(message)
