/*
 * Holds the app's feature gates (cloud, pro, pro export) and works out their status from the
 * user's config type (AppConfiguration.configType), whether the store offers products, and the
 * purchase state kept in the encrypted preferences. updateConditions recomputes all three; a
 * devStatus set on a feature overrides the result (see Feature).
 */
package com.bosch.ptmt.cysano.feature_manager

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction
import com.github.michaelbull.result.get
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureManager @Inject constructor(
    private val prefs: EncryptedSharedPreference,
    private val appPrefs: AppSharedPreference,
    private val appRepository: AppRepository,
    private val getLocalSubscriptionOfflineDataAction: GetLocalSubscriptionOfflineDataAction
) {
    val cloudFeature = Feature.CloudFeature()
    val proFeature = Feature.ProFeature()
    val exportProFeature = Feature.ProExportFeature()

    /** Recomputes the shared FeatureAccess states from the stored purchases, e.g. after a purchase. */
    val initializer = DefaultsInitializer()

    class DefaultsInitializer {
        fun applyDefaults(context: android.content.Context, prefs: EncryptedSharedPreference) =
            app.cloud.access.FeatureAccess.Initializer.applyDefaults(context, prefs)
    }

    init {
        updateConditions()
    }

    fun updateConditions() {
        val userType = appRepository.loadAppConfiguration().get()?.configType ?: "typeX"
        val productsAvailable = prefs.arePlayStoreProductsAvailable
        cloudFeature.update(userType)
        proFeature.update(userType, productsAvailable, prefs.isProAccount)
        exportProFeature.update(userType, productsAvailable, prefs.isProAccount)
    }
}
