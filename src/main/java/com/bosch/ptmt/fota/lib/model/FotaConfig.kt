/*
 * Serializable settings whose fields all default to null, so callers may set any subset.
 */
package com.bosch.ptmt.fota.lib.model

import com.bosch.ptmt.fota.lib.backend.FotaBackendStage
import java.io.Serializable

data class FotaConfig(
    val fotaBackendStage: FotaBackendStage? = null,
    val fotaBackendTestHost: String? = null,
    val countryAllowList: List<String>? = null,
    val userCountry: String? = null,
) : Serializable
