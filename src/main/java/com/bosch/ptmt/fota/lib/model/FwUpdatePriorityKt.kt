/*
 * Turns a priority string from the firmware data file into an FwUpdatePriority, matching
 * case-insensitively and rejecting any other text with an exception.
 */
@file:JvmName("FwUpdatePriorityKt")

package com.bosch.ptmt.fota.lib.model

import java.util.Locale

/**
 * Maps a priority string from firmware data file to an [FwUpdatePriority] value
 *
 * @param priorityString the priority string from the firmware data file (ble.fw) "OPTIONAL" or "MANDATORY"
 * @return [FwUpdatePriority] value according to the priority string from the firmware data file
 * @throws IllegalArgumentException for unknown [priorityString]
 *
 */
fun mapStringToPriority(priorityString: String): FwUpdatePriority {
    // Uppercasing with the root locale makes matching independent of the device language, so
    // "optional" also matches.
    return when (val priorityInUpperCase = priorityString.uppercase(Locale.ROOT)) {
        "OPTIONAL" -> FwUpdatePriority.OPTIONAL
        "MANDATORY" -> FwUpdatePriority.MANDATORY
        else -> throw IllegalArgumentException("Invalid priority string: " + priorityString)
    }
}
