/*
 * Names three availability levels; of maps null, or any name that does not match exactly, to
 * UNAVAILABLE.
 */
package com.bosch.ptmt.cysano.feature_manager

enum class FeatureStatus {
    UNAVAILABLE,
    RESTRICTED,
    ENABLED,
    ;

    companion object {
        fun of(value: String?) =
            try {
                valueOf(value ?: "UNAVAILABLE")
            } catch (e: IllegalArgumentException) {
                UNAVAILABLE
            }
    }
}
