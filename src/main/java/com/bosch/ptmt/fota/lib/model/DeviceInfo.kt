package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

/**
 * Device info
 * Is used by the library for identifying the peripheral.
 *
 */
data class DeviceInfo(
        val swRevision: String?,
        val fwRevision: String?,
        val hwRevision: String?,
        val modelNumber: String?,
        val pnpId: ByteArray?
) : Serializable
