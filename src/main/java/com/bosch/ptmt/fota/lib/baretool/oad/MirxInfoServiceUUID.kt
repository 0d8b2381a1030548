/*
 * Holds the fixed GATT UUIDs of a device information service and its five characteristics; all six
 * differ only in the last hex digit of the first group, a0 for the service and a2 to a6 for the
 * characteristics.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

import java.util.UUID

/**
 * Information service to read following UUID
 * Model Number, Serial Number, Hardware Version, Firmware Version & Firmware Revision
 */
object MirxInfoServiceUUID {
    val MIRX2_INFORMATION_SERVICE: UUID = UUID.fromString("02a6c1a0-0451-4000-b000-fb3210111989")
    val MIRX2_INFORMATION_SERVICE_MODEL_NUM: UUID = UUID.fromString("02a6c1a2-0451-4000-b000-fb3210111989")
    /**
     * UUID.fromString reads hex digits in either case, so this uppercase text gives a value equal
     * to its lowercase form.
     */
    val MIRX2_INFORMATION_SERVICE_SERIAL_NUM: UUID = UUID.fromString("02A6C1A3-0451-4000-B000-FB3210111989")
    val MIRX2_INFORMATION_SERVICE_HW_VERSION: UUID = UUID.fromString("02a6c1a4-0451-4000-b000-fb3210111989")
    val MIRX2_INFORMATION_SERVICE_FW_VERSION: UUID = UUID.fromString("02a6c1a5-0451-4000-b000-fb3210111989")
    val MIRX2_INFORMATION_SERVICE_FW_REVISION: UUID = UUID.fromString("02a6c1a6-0451-4000-b000-fb3210111989")
}
