/*
 * Immutable serializable update description; every field is required, with reasons held as a list.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

data class FotaUpdateMetadata(
    val releaseDate: String,
    val fwVersion: String,
    val summary: String,
    val updateReasons: List<FwUpdateReason>,
    val priority: FwUpdatePriority,
    val id: String,
) : Serializable
