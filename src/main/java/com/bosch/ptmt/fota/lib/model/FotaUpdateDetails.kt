/*
 * Pairs an update target with an availability flag and nullable metadata.
 */
package com.bosch.ptmt.fota.lib.model

import java.io.Serializable

data class FotaUpdateDetails(
    val target: FotaUpdateTarget,
    val isUpdateAvailable: Boolean,
    val metadata: FotaUpdateMetadata?,
) : Serializable
