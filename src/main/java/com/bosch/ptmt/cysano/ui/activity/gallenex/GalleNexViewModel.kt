/*
 * Holds the editable state of the cloud features configuration screen. The six feature LiveData
 * fields are lateinit and are filled by the activity's onCreate, while the configuration objects
 * and preferences are loaded when the view model is built. The option lists follow enum
 * declaration order, so their indexes serve as the dropdown positions that the activity stores and
 * reads back. updateFeature applies a user override, recomputes the defaults and republishes the
 * state so that the widget observing it refreshes.
 */
package com.bosch.ptmt.cysano.ui.activity.gallenex

import androidx.lifecycle.MutableLiveData
import app.cloud.access.AccountType
import app.cloud.access.Availability
import app.cloud.access.FeatureAccess
import app.cloud.access.Region2 as BuildType
import app.cloud.access.FeatureState
import app.cloud.access.MeasureTag
import gallenex.AppBuildState
import gallenex.AppConfigState
import gallenex.StorageConfigState
import gallenex.SubscriptionState
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import javax.inject.Inject
import licensing.LicenseStatus
import app.di4.CloudSyncPreferences

class GalleNexViewModel @Inject constructor(
    val prefs: EncryptedSharedPreference,
    val appPrefs: AppSharedPreference,
    val localUserRepository: UserRepository
) : BaseViewModel() {
    /**
     * Reading any of these before the activity assigns them throws.
     */
    lateinit var _exportCADFeature: MutableLiveData<FeatureState.ExportState>
    lateinit var _exportWorkspaceFeature: MutableLiveData<FeatureState.ProState>
    lateinit var _exportProjectFeature: MutableLiveData<FeatureState.CloudState>
    lateinit var _exportCompanyDetailsFeature: MutableLiveData<FeatureState.ShareState>
    lateinit var _exportCompanyLogoFeature: MutableLiveData<FeatureState.SyncState>
    lateinit var _cloudAccessFeature: MutableLiveData<FeatureState.DelayedState>
    /**
     * Falls back to a new default configuration when load returns null.
     */
    val appConfiguration = AppConfiguration.load(Measr.getContext()) ?: AppConfiguration()
    val userConfiguration = UserConfiguration.load()
    val preferences = CloudSyncPreferences.getInstance()

    /**
     * Dropdown positions index into these lists, so their order must match the order in which the
     * items were given to the dropdowns.
     */
    internal val configTypes = AccountType.values().toList()
    val subscriptionStatuses = LicenseStatus.values().toList()
    internal val buildTypes = BuildType.values().toList()
    internal val subscriptionTypes = MeasureTag.values().toList()

    val configData = MutableLiveData<AppConfigState>()
    val buildTypeData = MutableLiveData<AppBuildState>()
    val subscriptionData = MutableLiveData<SubscriptionState>()
    val storageData = MutableLiveData<StorageConfigState>()
    val testCardsEnabled = MutableLiveData<Boolean>()

    /**
     * Sets the override on the state object, reapplies the FeatureAccess defaults, and then
     * publishes the state to the LiveData that matches its type.
     */
    fun updateFeature(feature: FeatureState, availability: Availability?) {
        feature.userOverride = availability
        val featureAccessInit = FeatureAccess.Initializer
        featureAccessInit.applyDefaults(Measr.getContext(), prefs)
        // Each branch assigns the same instance back, and LiveData notifies its observers on every
        // assignment, so the widget redraws even though the object is unchanged.
        when (feature) {
            is FeatureState.DelayedState -> _cloudAccessFeature.value = feature
            is FeatureState.SyncState -> _exportCompanyLogoFeature.value = feature
            is FeatureState.CloudState -> _exportProjectFeature.value = feature
            is FeatureState.ProState -> _exportWorkspaceFeature.value = feature
            is FeatureState.ShareState -> _exportCompanyDetailsFeature.value = feature
            is FeatureState.ExportState -> _exportCADFeature.value = feature
        }
    }
}
