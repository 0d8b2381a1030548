/*
 * Lets a user inspect and edit cloud feature, subscription, build type, app configuration and
 * storage settings, and saves them when the screen pauses. onCreate first seeds the view model's
 * LiveData from FeatureAccess, the stored subscription, shared preferences, the saved app
 * configuration and storage preferences. Only after that does it attach the binders and widget
 * observers that push those values into the views. onPause reads the widget states back by
 * dropdown position or checkbox, writes them to their stores, and then reapplies the FeatureAccess
 * defaults.
 */
package com.bosch.ptmt.cysano.ui.activity.gallenex

import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.cloud.access.AccountType
import app.cloud.access.FeatureAccess
import app.cloud.access.FeatureState
import app.cloud.access.MeasureTag
import gallenex.AppBuildState
import gallenex.AppConfigState
import gallenex.BuildTypeStateBinder
import gallenex.ConfigStateBinder
import gallenex.DateChangedListener
import gallenex.FeatureStateChangedFunction
import gallenex.ResetFeatureStateFunction
import gallenex.StorageConfigBinder
import gallenex.StorageConfigState
import gallenex.SubscriptionState
import gallenex.SubscriptionStateBinder
import gallenex.ToggleStateBinder
import gallenex.WidgetUpdateFunction
import com.bosch.app.lib.widget.BoschDropdown
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget
import app.databinding.CloudFeaturesConfigBinding
import app.navigation.BaseResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import licensing.LicenseStatus
import app.tracking.TrackingHelper
import app.util.AndroidUtils

class CloudFeaturesConfigActivity : Hilt_CloudFeaturesConfigActivity<CloudFeaturesConfigBinding, GalleNexViewModel, BaseResult>() {
    override fun getLayoutId() = R.layout.activity_cloud_features_config

    override fun provideVMClass() = GalleNexViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidUtils.setScreenOrientation(this)
        // The six lateinit feature LiveData fields must be assigned here, before bindFeatureWidget
        // observes them below; otherwise reading them throws UninitializedPropertyAccessException.
        viewModel.apply {
            _exportCADFeature = MutableLiveData(FeatureAccess.exportState)
            _exportWorkspaceFeature = MutableLiveData(FeatureAccess.proState)
            _exportProjectFeature = MutableLiveData(FeatureAccess.cloudState)
            _exportCompanyDetailsFeature = MutableLiveData(FeatureAccess.shareState)
            _exportCompanyLogoFeature = MutableLiveData(FeatureAccess.syncState)
            _cloudAccessFeature = MutableLiveData(FeatureAccess.delayedState)

            val isLoggedIn = connectionLiveData.isUserLoggedIn()

            // A missing user configuration, a missing subscription or an unrecognised status
            // string all fall back to Expired, the same result as "FREE_ACTIVE"; for example
            // "PRO_PENDING" gives Pending.
            val currentStatus = when (userConfiguration?.getSubscription()?.status) {
                "FREE_ACTIVE" -> LicenseStatus.Expired
                "PRO_ACTIVE" -> LicenseStatus.Active
                "PRO_PENDING" -> LicenseStatus.Pending
                "PRO_CANCELED" -> LicenseStatus.Cancelled
                else -> LicenseStatus.Expired
            }
            val subscriptionType = MeasureTag.MeasureTagParser.parse(userConfiguration?.getSubscription()?.type)

            // The selected indexes are positions in the view model's enum lists, and onPause maps
            // dropdown positions back through those same lists; indexOf gives -1 when the value is
            // not in the list.
            subscriptionData.value = SubscriptionState(
                subscriptionStatuses.map { "${it.name} - ${it.code}" },
                subscriptionStatuses.indexOf(currentStatus),
                subscriptionTypes.map { it.name },
                subscriptionTypes.indexOf(subscriptionType),
                if (isLoggedIn) {
                    "Logged-in"
                } else {
                    "Not Logged-in"
                },
                isLoggedIn
            )

            // Matches by enum name against the stored "build_type", which defaults to "WORLD";
            // indexOfFirst gives -1 when no build type has that name.
            buildTypeData.value = AppBuildState(
                buildTypes.map { it.name },
                buildTypes.indexOfFirst { it.name == preferences.preferences.getString("build_type", "WORLD") }
            )
            testCardsEnabled.value = preferences.preferences.getBoolean("are_test_subscription_cards_enabled", false)

            val config = AccountType.AccountTypeParser.parse(appConfiguration.configType)
            val configTypeIndex = configTypes.indexOf(config)
            val modifiedDateStr = appConfiguration.modifiedDate

            // An unparseable stored date leaves the date as null
            val modifiedDateAsDate: Date? = try {
                // Uses the same pattern that updateModifiedDate writes and onPause saves, so a
                // date saved by this screen parses back here.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(modifiedDateStr)
            } catch (e: ParseException) {
                null
            }
            // When the date is absent or unparseable, the calendar keeps the current time.
            val calendar = Calendar.getInstance()
            modifiedDateAsDate?.let { calendar.time = it }

            configData.value = AppConfigState(
                configTypes.map { "${it.name} - ${it.configValue}" },
                configTypeIndex,
                preferences.preferences.getBoolean("auto_config", true),
                calendar
            )

            // Converts the stored storage value to the slider's units by dividing by 1024*1024 and
            // truncating; for example 3,670,016 / 1,048,576 = 3.5 becomes 3.
            storageData.value = StorageConfigState(
                FeatureAccess.delayedState.delayMs,
                (appPrefs.cloudStorage / (1024.0 * 1024.0)).toInt(),
                appPrefs.storageOverride
            )
        }
        // The LiveData already holds a value, so the observer receives it as soon as the activity
        // is started.
        viewModel.configData.observe(this, ConfigStateBinder(this))

        binding.modifiedDatePicker.setOnDateChangedListener(DateChangedListener(this))

        viewModel.subscriptionData.observe(this, SubscriptionStateBinder(this))

        bindFeatureWidget(binding.exportCadFeature, viewModel._exportCADFeature)
        bindFeatureWidget(binding.exportWorkspaceFeature, viewModel._exportWorkspaceFeature)
        bindFeatureWidget(binding.exportProjectFeature, viewModel._exportProjectFeature)
        bindFeatureWidget(binding.exportCompanyDetailsFeature, viewModel._exportCompanyDetailsFeature)
        bindFeatureWidget(binding.exportCompanyLogoFeature, viewModel._exportCompanyLogoFeature)
        bindFeatureWidget(binding.cloudAccessFeature, viewModel._cloudAccessFeature)

        viewModel.buildTypeData.observe(this, BuildTypeStateBinder(this))
        viewModel.testCardsEnabled.observe(this, ToggleStateBinder(this))

        viewModel.storageData.observe(this, StorageConfigBinder(this))
    }

    /**
     * Wires one feature widget both ways: selection and reset callbacks go to the view model, and
     * every new value of data refreshes the widget.
     */
    fun <T : FeatureState> bindFeatureWidget(widget: CloudFeatureWidget, data: MutableLiveData<T>) {
        widget.itemSelectionAction = FeatureStateChangedFunction(viewModel)
        widget.resetAction = ResetFeatureStateFunction(viewModel)
        data.observe(this, WidgetUpdateFunction(widget))
    }

    /**
     * The "Modified Date: " prefix added here is the one onPause strips before saving, so the two
     * must stay in step.
     */
    fun updateModifiedDate(calendar: Calendar) {
        val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(calendar.time)
        val displayDate = "Modified Date: $formattedDate"
        binding.modifiedDateText.setText(displayDate)
    }

    /**
     * Runs each time the screen leaves the foreground and persists whatever the widgets currently
     * show.
     */
    override fun onPause() {
        super.onPause()
        viewModel.apply {
            val configTypeIndex = binding.configTypeDropdown.selectedItemPosition
            val autoConfig = binding.autoConfigCheckBox.isChecked
            val detailsTxt = binding.modifiedDateText.text.toString()
            // If the prefix is missing, the whole text is kept; "Modified Date: X" becomes "X".
            val dateStringToSave = detailsTxt.substringAfter("Modified Date: ", detailsTxt).trim()
            appConfiguration.apply {
                configType = configTypes[configTypeIndex].configValue
                modifiedDate = dateStringToSave
                save()
            }
            // Sent after the configuration has been saved.
            TrackingHelper.sendConfigType()
            preferences.preferences.edit {
                putBoolean("auto_config", autoConfig)
            }

            val subscriptionStatusIndex = binding.subscriptionStatusDropdown.selectedItemPosition
            val subscriptionTypeIndex = binding.subscriptionTypeDropdown.selectedItemPosition

            // Captured before userConfiguration.apply, inside which `this` refers to the user
            // configuration.
            val userSubscriptionTypes = this.subscriptionTypes
            // With no user configuration nothing is saved to the repository, but
            // appPrefs.subscriptionType below is still updated.
            userConfiguration?.apply {
                getSubscription()?.status = subscriptionStatuses[subscriptionStatusIndex].code
                getSubscription()?.type = userSubscriptionTypes[subscriptionTypeIndex].tag
                localUserRepository.saveLocalUserConfiguration(this)
            }
            appPrefs.subscriptionType = userSubscriptionTypes[subscriptionTypeIndex].tag

            val buildType = binding.buildTypeDropdown.selectedItemPosition
            preferences.preferences.edit {
                putString("build_type", buildTypes[buildType].name)
            }

            val areTestCardsEnabled = binding.testCardsCheckBox.isChecked
            preferences.preferences.edit {
                putBoolean("are_test_subscription_cards_enabled", areTestCardsEnabled)
            }

            val storageProgress = binding.storageSlider.progress
            val storageOverride = binding.storageOverrideCheckBox.isChecked
            appPrefs.apply {
                // The stored size changes only when the override is checked; for example progress
                // 3 becomes 3,145,728. Unchecking only clears the flag and leaves the previous
                // size in place.
                if (storageOverride) {
                    cloudStorage = (storageProgress.toFloat() * 1024.0 * 1024.0).roundToLong()
                }
                this.storageOverride = storageOverride
            }


            // Runs last so that feature access is recomputed from the values just written.
            val featureAccessInit = FeatureAccess.Initializer
            featureAccessInit.applyDefaults(this@CloudFeaturesConfigActivity, prefs)
        }
    }

    companion object {
        /**
         * Lists that are already an ArrayList are passed through as they are, while other lists
         * are copied into a new ArrayList of their toString values. The selection is set after the
         * items, and the enabled state is set last.
         */
        fun setupDropdown(widget: BoschDropdown, items: List<Any>, selectedIndex: Int, enabled: Boolean) {
            widget.setItems(items as? ArrayList<String> ?: ArrayList(items.map(Any::toString)))
            widget.setSelection(selectedIndex)
            widget.setEnabled(enabled)
        }
    }
}
