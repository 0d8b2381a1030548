package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

/**
 * Identifies the hosted com module that should receive the provided image file.
 *
 * @property comModuleIdentifier Identifying String of the com module.
 * @property manufacturerAdvData Manufacturer data of the advertisement.
 */
data class ComModuleIdentifier(val comModuleIdentifier: String, val manufacturerAdvData: ByteArray) :
    Serializable
