package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

/**
 * Contains the relevant information for a target component to check for firmware update.
 *
 * @property deviceInfo information about the device (eTool)
 * @property comModuleInfo information about module (on eTool or on target device)
 *
 */
data class FotaUpdateTarget(
    val deviceInfo: DeviceInfo?,
    var comModuleInfo: ComModuleInfo?
) : Serializable
