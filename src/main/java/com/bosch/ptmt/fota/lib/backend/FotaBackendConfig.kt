/*
 * Holds the backend connection settings as a serializable data class in which every field defaults
 * to null, so an instance with no arguments is valid. fromFotaConfig copies the four matching
 * fields from a FotaConfig.
 */
package com.bosch.ptmt.fota.lib.backend

import com.bosch.ptmt.fota.lib.model.FotaConfig
import java.io.Serializable

/**
 * Represents a FOTA Backend configuration.
 */
data class FotaBackendConfig(
    val fotaBackendStage: FotaBackendStage? = null,
    val fotaBackendTestHost: String? = null,
    val countryAllowList: List<String>? = null,
    val userCountry: String? = null
) : Serializable {
    companion object {
        /**
         * Converts FotaConfig to FotaBackendConfig.
         */
        fun fromFotaConfig(fotaConfig: FotaConfig): FotaBackendConfig {
            // The arguments are positional, so their order must match the constructor: stage, test
            // host, allow list, then user country.
            return FotaBackendConfig(
                fotaConfig.fotaBackendStage,
                fotaConfig.fotaBackendTestHost,
                fotaConfig.countryAllowList,
                fotaConfig.userCountry
            )
        }
    }
}
