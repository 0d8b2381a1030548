/*
 * Models availability per feature as a status that each subclass recomputes in update from the
 * user type and, for the paid variants, from store and subscription flags. A non-null devStatus
 * overrides that computation entirely, so it must be set back to null before the rules apply
 * again. Callers read the result through the three boolean views, which compare against status.
 */
package com.bosch.ptmt.cysano.feature_manager

/**
 * A class for describing a feature available in the application for specific user types.
 * A feature can either be available, restricted or unavailable.
 */
sealed class Feature {
    val isEnabled get() = status == FeatureStatus.ENABLED
    val isRestricted get() = status == FeatureStatus.RESTRICTED
    val isUnavailable get() = status == FeatureStatus.UNAVAILABLE
    /**
     * Stays UNAVAILABLE until an update call sets it.
     */
    var status: FeatureStatus = FeatureStatus.UNAVAILABLE
    var devStatus: FeatureStatus? = null

    class CloudFeature : Feature() {
        fun update(userType: String) {
            // Copied to a local val so the null check smart-casts, since the mutable property
            // itself cannot be smart-cast.
            val devStatus = this.devStatus
            if (devStatus != null) {
                status = devStatus
                return
            }

            // Any user type outside the listed four, including "type0", yields UNAVAILABLE.
            status = when (userType) {
                "type1", "type2", "type3", "type4" -> FeatureStatus.ENABLED
                else -> FeatureStatus.UNAVAILABLE
            }
        }
    }

    class ProExportFeature : Feature() {
        fun update(
            userType: String,
            arePlayStoreProductsAvailable: Boolean,
            hasActiveSubscription: Boolean,
        ) {
            val devStatus = this.devStatus
            if (devStatus != null) {
                status = devStatus
                return
            }

            status = when (userType) {
                "type0", "type1" -> when {
                    arePlayStoreProductsAvailable && hasActiveSubscription -> FeatureStatus.ENABLED
                    // For "type0" or "type1", products available without a subscription give
                    // RESTRICTED, while no available products falls through to ENABLED.
                    arePlayStoreProductsAvailable -> FeatureStatus.RESTRICTED
                    else -> FeatureStatus.ENABLED
                }
                "type2", "type3", "type4" -> when {
                    arePlayStoreProductsAvailable && hasActiveSubscription -> FeatureStatus.ENABLED
                    else -> FeatureStatus.RESTRICTED
                }
                else -> FeatureStatus.UNAVAILABLE
            }
        }
    }

    class ProFeature : Feature() {
        fun update(
            userType: String,
            arePlayStoreProductsAvailable: Boolean,
            hasActiveSubscription: Boolean
        ) {
            val devStatus = this.devStatus
            if (devStatus != null) {
                status = devStatus
                return
            }

            status = when (userType) {
                "type0", "type1" -> when {
                    arePlayStoreProductsAvailable && hasActiveSubscription -> FeatureStatus.ENABLED
                    // Differs from ProExportFeature only when products are unavailable for "type0"
                    // or "type1": here that case yields UNAVAILABLE instead of ENABLED.
                    arePlayStoreProductsAvailable -> FeatureStatus.RESTRICTED
                    else -> FeatureStatus.UNAVAILABLE
                }
                "type2", "type3", "type4" -> when {
                    arePlayStoreProductsAvailable && hasActiveSubscription -> FeatureStatus.ENABLED
                    else -> FeatureStatus.RESTRICTED
                }
                else -> FeatureStatus.UNAVAILABLE
            }
        }
    }
}
