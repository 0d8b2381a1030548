/*
 * Reads tool states out of sync containers.
 */
package com.bosch.ptmt.cysano.bluetooth.utils

import com.bosch.ptmt.cysano.model.device.MTSyncContainer

object MTSyncContainerParser {

    /** Sync mode of a single distance measurement. */
    private const val MODE_SINGLE_DISTANCE = 1

    /**
     * True when a single-distance measurement (SLM) came with an error code, i.e. the tool could
     * not measure.
     */
    fun isSLMError(container: MTSyncContainer?): Boolean =
        container != null && container.mode == MODE_SINGLE_DISTANCE && container.errors != 0
}
