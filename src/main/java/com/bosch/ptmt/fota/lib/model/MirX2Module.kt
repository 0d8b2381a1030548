package com.bosch.ptmt.fota.lib.model

/**
 * Represents MIR X2 Module information relevant for firmware update
 *(Retrieved during fota BLE services discovery)
 * @property fwVersion current firmware version
 * @property hwVersion current hardware version
 * @property swRevision current firmware revision (highest version from all modules)
 * @property serialNumber serial number of module
 * @property modelNumber model number
 * @property identifier module identifier
 *
 */
class MirX2Module(
    override val fwVersion: String?,
    override val hwVersion: String?,
    override val swRevision: String?,
    override val serialNumber: String?,
    override val modelNumber: String?,
    override val identifier: String
) : ComModuleInfo()
