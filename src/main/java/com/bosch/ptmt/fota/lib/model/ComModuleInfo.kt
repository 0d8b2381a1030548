/*
 * Subclasses supply the nullable version, serial and model fields and the required identifier;
 * toString reads them all into one labelled block, so a null field prints as the word null.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

/**
 * Com module Info
 *
 * Contains all relevant information about the ComModule of the connected device.
 */
abstract class ComModuleInfo : Serializable {
    abstract val fwVersion: String?
    abstract val hwVersion: String?
    abstract val swRevision: String?
    abstract val modelNumber: String?
    abstract val serialNumber: String?

    /**
     * Identifier
     *
     * Identifying String of the Com module. Used to uniquely identify a peripheral.
     */
    abstract val identifier: String

    override fun toString(): String {
        // trimIndent drops the opening line, and the whitespace-only line after it becomes empty,
        // so the block starts with a line break, the header sits flush left and each field is
        // indented four spaces.
        return """
            
            ======== ComModuleInfo ========
                FwVersion: $fwVersion
                HwVersion: $hwVersion
                SwRevision: $swRevision
                Serial Number: $serialNumber
                Model Number: $modelNumber
                Identifier: $identifier
            ==================================
        """.trimIndent()
    }


}
