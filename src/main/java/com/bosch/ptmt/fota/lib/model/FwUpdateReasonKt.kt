/*
 * Maps a reason string from the firmware data file to an FwUpdateReason and never fails, because
 * unknown text becomes BUGFIX.
 */
@file:JvmName("FwUpdateReasonKt")

package com.bosch.ptmt.fota.lib.model

/**
 * Maps a wfUpdateReason string from firmware data file to an [FwUpdateReason] value
 *
 * @param reasonString the wfUpdateReason string from the firmware data file (ble.fw)
 * @return [FwUpdateReason] value according to the wfUpdateReason string from the firmware data file,
 * [FwUpdateReason.BUGFIX] is a default value if [reasonString] is unknown
 *
 */
fun mapStringToUpdateReason(reasonString: String): FwUpdateReason {
    // Matching is exact and case-sensitive, unlike the priority mapping, so "bugfix" or an empty
    // string falls back to BUGFIX.
    return when (reasonString) {
        "BUGFIX" -> FwUpdateReason.BUGFIX
        "SECURITY" -> FwUpdateReason.SECURITY
        "PERFORMANCE" -> FwUpdateReason.PERFORMANCE
        "FEATURE" -> FwUpdateReason.FEATURE
        else -> FwUpdateReason.BUGFIX
    }
}
