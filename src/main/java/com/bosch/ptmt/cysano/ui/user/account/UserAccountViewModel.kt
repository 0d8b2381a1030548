/*
 * Builds the account screen state, with a cloud storage section, a user account section and a list
 * of setting sections, and turns taps on those settings into navigation events. At construction it
 * reports the current subscription kind to tracking. loadSettingsItems posts a first state at
 * once. For some config types it then fetches the user configuration in a coroutine and posts a
 * second state that carries the user's name and email. updateOfferAvailability writes discount and
 * trial flags to encrypted preferences, which getUpgradeNoticeRes later reads to pick the upgrade
 * banner text. appConfigCallback rebuilds the settings after any app configuration response or
 * failure.
 */
package com.bosch.ptmt.cysano.ui.user.account

import app.account.billing.AccountActions
import app.account.billing.CloudSection
import app.account.billing.SettingItem
import app.account.billing.SettingSection
import app.account.billing.UserAccountSection
import app.account.billing.UserAccountUiState
import app.analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToContactSupport
import com.bosch.ptmt.cysano.ui.base.ToLogActivity
import com.bosch.ptmt.cysano.ui.base.ToPdfExportSettingsActivity
import com.bosch.ptmt.measrOn.R
import app.measure.PricingHelper
import com.android.billingclient.api.ProductDetails as ProductType
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import app.config2.ConfigApi
import app.ui.dialog.CancelDialogState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.navigation.LegalDocumentsAction
import app.navigation.OpenUrlAction
import app.navigation.OpenUrlChooserAction
import app.navigation.SettingsRouteNavigation
import app.navigation.SingleEventLiveData
import app.navigation.SubscriptionDetailsAction
import app.navigation.SubscriptionNavigation
import app.navigation.SuccessResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.cloud.access.MeasureTag
import app.tracking.TrackingHelper
import app.cysano.user.ProcessUserConfigurationAction
import app.util.AndroidUtils
import app.util.MeasureFormatter
import app.util.StringResolver
import app.util.WallMeasurementUtils
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.cysano.utils.wrapper.NetworkWrapper

/**
 * Implements AccountActions so the screen can forward item taps, log requests and sign-up requests
 * here. Connection and login state are read through connectionLiveData, and results reach the
 * screen through _modelLiveData, _userRequestLiveData, appSettingsLiveData and goTo.
 */
open class UserAccountViewModel(
    private val appRepository: AppRepository,
    encryptedSharedPreference: EncryptedSharedPreference,
    private val appPrefs: AppSharedPreference,
    val processUserConfigurationAction: ProcessUserConfigurationAction,
    textResolver: StringResolver,
    buildConfigWrapper: BuildConfigWrapper,
    private val networkWrapper: NetworkWrapper,
    val configApi: ConfigApi
) : BaseViewModel(), AccountActions {

    /**
     * Holds the state built most recently by loadSettingsItems. It is reassigned before the first
     * post and again inside the coroutine before the second post.
     */
    private var accountState = UserAccountUiState()
    /**
     * Carries no data. Each tap on the app settings item emits one event for the observer to act
     * on.
     */
    val appSettingsLiveData = SingleEventLiveData<Unit>()

    init {
        // Tracking runs only when isInitialized() is true. Otherwise construction sends no
        // subscription event at all.
        if (isInitialized()) {
            when (connectionLiveData.getSubscriptionType) {
                MeasureTag.PRO_CLOUD_ANNUAL -> TrackingHelper.sendEventAction(
                    "mesasureon_subscription_type",
                    "MEASURE_ON_PRO_ANNUAL"
                )
                MeasureTag.PRO_CLOUD_MONTHLY -> TrackingHelper.sendEventAction(
                    "mesasureon_subscription_type",
                    "MEASURE_ON_PRO_MONTHLY"
                )
                // For the trial tag the purchase flags decide the reported value. An export
                // purchase is checked first and so wins over a cloud purchase, and with neither
                // purchase the user is reported as free.
                MeasureTag.PRO_CLOUD_TRIAL -> when {
                    encryptedSharedPreference.isProExportPurchaseSku -> TrackingHelper.sendEventAction(
                        "mesasureon_subscription_type",
                        "MEASURE_ON_PRO_EXPORT"
                    )
                    encryptedSharedPreference.isProCloudPurchaseSku -> TrackingHelper.sendEventAction(
                        "mesasureon_subscription_type",
                        "MEASURE_ON_PRO_MONTHLY"
                    )
                    else -> TrackingHelper.sendEventAction(
                        "mesasureon_subscription_type",
                        "MEASURE_ON_FREE"
                    )
                }
                // The export tag is reported directly. Any tag not listed above falls to the else
                // branch and is reported as unknown.
                MeasureTag.PRO_EXPORT -> TrackingHelper.sendEventAction(
                    "mesasureon_subscription_type",
                    "MEASURE_ON_PRO_EXPORT"
                )
                else -> TrackingHelper.sendEventAction(
                    "mesasureon_subscription_type",
                    "Unknown"
                )
            }
        }
    }

    /**
     * Both callbacks end with loadSettingsItems, so the settings list is rebuilt whether the
     * configuration request succeeded or not.
     */
    val appConfigCallback = object : Callback<AppConfiguration> {
        override fun onResponse(
            call: Call<AppConfiguration>,
            response: Response<AppConfiguration>
        ) {
            // Retrofit returns a null body for unsuccessful HTTP responses. Such a response falls
            // back to initAppConfig in the same way a network failure does.
            response.body()?.let {
                connectionLiveData.handleAppConfig(it)
                TrackingHelper.sendConfigType()
            } ?: kotlin.run {
                connectionLiveData.initAppConfig()
            }
            // The rebuild runs after the configuration has been applied, so the sections and
            // storage state see the new configuration values.
            loadSettingsItems()
        }

        override fun onFailure(call: Call<AppConfiguration>, t: Throwable) {
            connectionLiveData.initAppConfig()
            loadSettingsItems()
        }
    }

    /**
     * Returns 0 when no banner applies, and the caller uses that 0 to hide the banner's arrow.
     */
    @StringRes
    fun getUpgradeNoticeRes(): Int {
        // The banner applies in two cases: logged out with neither a cloud nor an export purchase,
        // or logged in with a free account. A logged-in paid account gets 0.
        return when {
            ((!connectionLiveData.isUserLoggedIn()) &&
                    !encryptedSharedPreference.isProCloudPurchaseSku &&
                    !encryptedSharedPreference.isProExportPurchaseSku) ||
                    (connectionLiveData.isUserLoggedIn() && connectionLiveData.isFreeAccount()) -> {
                // Either trial flag is enough. For example, a logged-out user with no purchases
                // but a cloud trial on offer gets the "try for free" text.
                if (encryptedSharedPreference.isTrialOfferAvailableForProCloud ||
                    encryptedSharedPreference.isTrialOfferAvailableForProExport
                ) {
                    R.string.try_measureon_pro_for_free
                } else {
                    R.string.notification_upgradeToMeasureONPro
                }
            }
            else -> 0
        }
    }


    /**
     * Both limits are megabyte counts kept as strings because they are inserted into texts and
     * parsed back by createStorageState. A pro cloud account gets "5000" and every other account
     * gets "200".
     */
    fun getStorageLimitMegabytes(): String {
       return if (connectionLiveData.isProCloudAccount) "5000" else "200"
    }

    /**
     * A pro cloud account reads the stored megabyte figure. Other accounts get the demo project's
     * local attachment total, so the two figures come from different sources.
     */
    fun getUsedStorageText(): String {
        return if (connectionLiveData.isProCloudAccount) {
            appPrefs.cloudUsedStorageInMegabytes?.toDoubleOrNull()?.let {
                MeasureFormatter.formatNumber(it).replace(VALUE_DELIMITER, ".")
            } ?: "0.0"
        } else {
            // Adds up the photo markup sizes referenced by the demo project's canvases and sketches
            val storageKbytes = ProjectBusinessExt.getDemoProject()?.let {
                // Accumulates sizes over every canvas of the demo project. Without a demo project
                // the elvis branch yields 0.
                var overallSize = 0L
                it.canvasReferencesIds?.takeIf { it.isNotEmpty() }?.let {
                    for (ref in it) {
                        // Null references and references with no loadable canvas model are
                        // skipped, not counted as zero-size errors.
                        val model = if (ref != null) CanvasModel.getCanvasModel(ref) else null
                        if (model != null) {
                            model.solneZaReferences?.takeIf { it.isNotEmpty() }?.let {
                                for (ref in it) {
                                    // Adds the size for each reference the canvas holds directly,
                                    // before the sketch attachments are counted.
                                    overallSize += WallMeasurementUtils.getThumbnailSize(ref)
                                }
                            }
                            model.sketchReferences?.takeIf { it.isNotEmpty() }?.let {
                                for (ref in it) {
                                    // Each sketch is loaded so its attached ids can be added too.
                                    // A reference that loads no sketch contributes nothing.
                                    val sketch = if (ref != null) MMSketch.load(ref) else null
                                    if (sketch != null) {
                                        sketch.allAttachedSolneZaIds?.takeIf { it.isNotEmpty() }
                                            ?.let {
                                                for (ref in it) {
                                                    overallSize += WallMeasurementUtils.getThumbnailSize(
                                                        ref
                                                    )
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
                // The accumulated total is the value of the let block, and with no canvases it
                // stays 0.
                overallSize
            } ?: 0L
            // The total is divided by 1024 twice before formatting. For example, 2,097,152 becomes
            // 2.0, and a null from the formatter yields "0.0".
            MeasureFormatter.formatNumber((storageKbytes / 1024.0) / 1024.0)
                ?.let {
                    var formatted = it
                    if (formatted.contains(
                            VALUE_DELIMITER
                        )
                    ) formatted =
                        formatted.replace(VALUE_DELIMITER, ".")
                    formatted
                } ?: "0.0"
        }
    }

    fun loadSettingsItems() {
        // True only when the stored configuration's configType is one of the three listed strings.
        // An Err result makes get() return null, which gives false.
        val configType = setOf("type2", "type3", "type4").contains(appRepository.loadAppConfiguration().get()?.configType)
        val settingSections = arrayListOf<SettingSection>()

        // The subscription section is added only when store products are available, so without
        // them the list starts with the settings section.
        if (encryptedSharedPreference.arePlayStoreProductsAvailable) {
            // The second item in this section is the upgrade banner. Its arrow shows only when
            // getUpgradeNoticeRes returns a non-zero resource.
            settingSections += SettingSection(
                headerRes = R.string.subscription,
                items = listOf(
                    SettingItem(
                        textRes = R.string.mySubscriptions,
                        optionalTextRes = if (connectionLiveData.isUserLoggedIn()) {
                            // When several subscription types are present and the account is not
                            // pro cloud, the extra label is left empty and not named after one
                            // plan.
                            if (connectionLiveData.isThereDifferentSubscriptionTypesAvailable(true) && !connectionLiveData.isProCloudAccount) {
                                R.string.empty_string
                            } else {
                                // Both paid cloud tags map to the combined cloud-and-export label,
                                // and both export tags map to the export label.
                                when (connectionLiveData.getSubscriptionType) {
                                    MeasureTag.PRO_CLOUD_ANNUAL,
                                    MeasureTag.PRO_CLOUD_MONTHLY ->
                                        R.string.subscription_proCloudAndExport

                                    MeasureTag.PRO_EXPORT,
                                    MeasureTag.PRO_EXPORT_TRIAL -> R.string.subscription_proExport

                                    // During a cloud trial the label stays empty when either
                                    // purchase flag is set, and shows "free" otherwise.
                                    MeasureTag.PRO_CLOUD_TRIAL -> {
                                        if (encryptedSharedPreference.isProExportPurchaseSku || encryptedSharedPreference.isProCloudPurchaseSku) {
                                            R.string.empty_string
                                        } else {
                                            R.string.free_non_localized
                                        }
                                    }
                                    // Free cloud and no-subscription tags both show "free".
                                    MeasureTag.FREE_CLOUD, MeasureTag.NONE -> R.string.free_non_localized
                                }
                            }

                        }  else {
                            // When logged out, only the local purchase flags count. An export
                            // purchase shows the export label, a cloud purchase alone shows an
                            // empty label, and no purchase shows "free".
                            if (!encryptedSharedPreference.isProExportPurchaseSku) {
                                if (!encryptedSharedPreference.isProExportPurchaseSku && !encryptedSharedPreference.isProCloudPurchaseSku) {
                                    R.string.free_non_localized
                                }  else {
                                    R.string.empty_string
                                }
                            }  else {
                                R.string.subscription_proExport
                            }
                        }
                    ),
                    SettingItem(
                        textRes = getUpgradeNoticeRes(),
                        backgroundColorRes = R.color.measure_on_pro_background,
                        shouldShowArrow = getUpgradeNoticeRes() != 0
                    ),
                )
            )
        }

        // The order of sections here is the order on screen. onItemClick matches the same textRes
        // values, so a label changed here must also change there.
        settingSections += SettingSection(
            headerRes = R.string.settings,
            items = listOf(
                SettingItem(
                    textRes = R.string.bluetooth_tools
                ),
                SettingItem(
                    textRes = R.string.app_settings
                ),
                SettingItem(
                    textRes = R.string.export_settings
                )
            )
        )

        // These three labels open the FAQ page, the tutorial chooser and contact support in
        // onItemClick.
        settingSections += SettingSection(
            headerRes = R.string.feedback_and_support,
            items = listOf(
                SettingItem(
                    textRes = R.string.frequently_asked_questions
                ),
                SettingItem(
                    textRes = R.string.online_tutorial
                ),
                SettingItem(
                    textRes = R.string.contact_us
                )
            )
        )

        // Only the imprint item sets shouldShowArrow explicitly. The others keep the SettingItem
        // default.
        settingSections += SettingSection(
            headerRes = R.string.legal,
            items = listOf(
                SettingItem(
                    textRes = R.string.imprint,
                    shouldShowArrow = true
                ),
                SettingItem(
                    textRes = R.string.inlineLink_usageStatistics
                ),
                SettingItem(textRes = R.string.eula),
                SettingItem(
                    textRes = R.string.oss_information
                ),
                SettingItem(
                    textRes = R.string.third_party_software_information
                )
            )
        )

        // Both items here route through SettingsRouteNavigation with their own fragment title.
        settingSections += SettingSection(
            headerRes = R.string.more,
            items = listOf(
                SettingItem(
                    textRes = R.string.meon_labs
                ),
                SettingItem(
                    textRes = R.string.about
                )
            )
        )

        // The development section is always built but has isSectionVisible set to false, so its
        // items exist in the state without being shown.
        settingSections += SettingSection(
            headerRes = R.string.development,
            items = listOf(
                SettingItem(
                    textRes = R.string.test_data
                ),
                SettingItem(textRes = R.string.feature_demo),
                SettingItem(
                    textRes = R.string.development_toggle
                ),
                SettingItem(
                    textRes = R.string.debug
                )
            ),
            isSectionVisible = false
        )

        // Each post is a new state: the screen draws a state it was given once and skips the same
        // one given again.
        accountState = UserAccountUiState()
        // createStorageState reads this view model's storage getters, subscription tag, purchase
        // flag and cloud status to fill the cloud section.
        accountState.cloudSection = createStorageState(this@UserAccountViewModel)
        accountState.userAccountSection = UserAccountSection()
        accountState.settingSections = settingSections
        accountState.isLoading = false
        // The same thank-you text is placed in every posted state.
        accountState.message = getThankYouMessage()
        // This first post always happens with isLoading false, before any user configuration is
        // fetched.
        _modelLiveData.postValue(SuccessResult(accountState))

        // For these config types the user configuration is fetched and the state is posted again
        if (configType) viewModelScope.launch {
            // Invoking the action suspends until the user configuration result is ready. Both
            // branches then post a complete new state that reuses the settingSections built above.
            val result = processUserConfigurationAction()
            accountState = UserAccountUiState()
            when (result) {
                is Ok -> {
                    accountState.cloudSection = createStorageState(this@UserAccountViewModel)
                    accountState.userAccountSection = buildUserInfo(result.value)
                    accountState.settingSections = settingSections
                    accountState.isLoading = true
                    accountState.message = getThankYouMessage()
                    _modelLiveData.postValue(SuccessResult(accountState))
                }
                is Err -> {
                    // On failure the state is still posted. buildUserInfo(null) shows the
                    // "unknown" name and an empty email for a logged-in user.
                    accountState.cloudSection = createStorageState(this@UserAccountViewModel)
                    accountState.userAccountSection = buildUserInfo(null)
                    accountState.settingSections = settingSections
                    accountState.isLoading = true
                    accountState.message = getThankYouMessage()
                    _modelLiveData.postValue(SuccessResult(accountState))
                }
            }
        }
    }

    /**
     * Dispatches on the tapped item's label resource. Any label not matched, including the upgrade
     * banner's text, falls to the else branch and opens subscription navigation.
     */
    override fun onItemClick(@StringRes labelRes: Int) {
        when (labelRes) {
            R.string.inlineLink_usageStatistics -> {
                // With an active network the privacy page opens as a URL. Without one the bundled
                // legal document under the key "privacy" is shown.
                if (AndroidUtils.hasActiveNetwork(Measr.getContext())) {
                    val website = textResolver.getString(R.string.privacy_statements_world)
                    goTo(OpenUrlAction(website))
                } else {
                    goTo(LegalDocumentsAction("privacy"))
                }
            }
            R.string.imprint -> {
                // Follows the same online-or-bundled rule as the privacy item, using the "imprint"
                // key offline.
                if (AndroidUtils.hasActiveNetwork(Measr.getContext())) {
                    val website = textResolver.getString(R.string.imprint_world)
                    goTo(OpenUrlAction(website))
                } else {
                    goTo(LegalDocumentsAction("imprint"))
                }
            }
            // The license, third-party and OSS documents are always shown from the bundled
            // documents, whatever the network state.
            R.string.eula -> {
                goTo(
                    LegalDocumentsAction(
                        "license"
                    )
                )
            }
            R.string.third_party_software_information -> {
                goTo(
                    LegalDocumentsAction(
                        "thirdPartySoftwareNotice"
                    )
                )
            }
            R.string.oss_information -> {
                goTo(LegalDocumentsAction("oss"))
            }
            R.string.meon_labs -> {
               // The tap is tracked before navigating.
               TrackingHelper.trackData("Settings - MeasureOn Labs", null)
                // Each settings route passes the fragment title as a string together with the
                // current login state for the destination.
                goTo(SettingsRouteNavigation(
                    fragmentName = textResolver.getString(R.string.title_fragment_settings_meon_labs),
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            R.string.about -> {
                goTo(SettingsRouteNavigation(
                    fragmentName = textResolver.getString(R.string.title_fragment_settings_about),
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            R.string.debug -> {
                goTo(SettingsRouteNavigation(
                    fragmentName = textResolver.getString(R.string.title_fragment_settings_debug),
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            R.string.development_toggle -> {
                goTo(SettingsRouteNavigation(
                    fragmentName = textResolver.getString(R.string.title_fragment_settings_dev_toggle),
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            R.string.test_data -> {
                goTo(SettingsRouteNavigation(
                    fragmentName = "",
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            R.string.feature_demo -> {
                goTo(SettingsRouteNavigation(
                    fragmentName = textResolver.getString(R.string.title_fragment_settings_feature_demo),
                    connectionLiveData.isUserLoggedIn()
                ))
            }
            // LiveData.setValue must run on the main thread, which holds here because taps arrive
            // on it. The cancel dialog state is sent as a user request and not through goTo.
            R.string.bluetooth_tools -> _userRequestLiveData.setValue(CancelDialogState)
            R.string.frequently_asked_questions -> {
                TrackingHelper.trackData(
                    "Frequently Asked Questions",
                    null
                )
                goTo(
                    OpenUrlAction(
                        url = textResolver.getString(R.string.faq_world)
                    )
                )
            }
            // Contact support receives the encrypted preferences and is opened with isNa set to
            // false.
            R.string.contact_us -> {
                TrackingHelper.trackData("Contact Us", null)
                goTo(ToContactSupport("", encryptedSharedPreference, isNa = false))
            }
            R.string.online_tutorial -> {
                TrackingHelper.trackData(
                    "Online Tutorial",
                    null
                )
                // Opens the tutorial through an app chooser whose title is the localized "open
                // with" text.
                goTo(
                    OpenUrlChooserAction(
                        url = textResolver.getString(R.string.tutorial_world),
                        chooserTitle = textResolver.getString(R.string.open_with)
                    )
                )
            }
            R.string.export_settings -> goTo(ToPdfExportSettingsActivity)
            // The app settings item emits on appSettingsLiveData and not through goTo.
            R.string.app_settings -> appSettingsLiveData.setValue(Unit)
            // The subscriptions item opens subscription details, while unmatched labels open the
            // general subscription navigation.
            R.string.mySubscriptions -> goTo(SubscriptionDetailsAction)
            else -> goTo(SubscriptionNavigation())
        }
    }

    // Stores for the given product id whether a discount and a trial offer are available
    fun updateOfferAvailability(
        offer: ProductType.SubscriptionOfferDetails,
        productType: ProductType,
        tag: String,
        storeTag: String
    ) {
        // Without an offer token, both flags for the product's tag are set to false. With a token,
        // the flags follow the phases found for the product.
        if (offer.offerToken != null) {
            // In the pair from findOfferPhases, a non-null first element marks a discount offer
            // and a non-null second element marks a trial offer. For example, a pair of (null,
            // phase) for "pro-1year" stores no discount and a trial.
            PricingHelper.findOfferPhases(productType, storeTag, tag).let {
                // A tag outside the four known product ids changes no preference in either branch.
                when (tag) {
                    "pro-1month" -> {
                        encryptedSharedPreference.isDiscountOfferAvailableForProCloudMonthly = it.first != null
                        encryptedSharedPreference.isTrialOfferAvailableForProCloudMonthly = it.second != null
                    }
                    "pro-1year" -> {
                        encryptedSharedPreference.isDiscountOfferAvailableForProCloudAnnually = it.first != null
                        encryptedSharedPreference.isTrialOfferAvailableForProCloudAnnually = it.second != null
                    }
                    "pro-export-1month" -> {
                        encryptedSharedPreference.isDiscountOfferAvailableForProExportMonthly = it.first != null
                        encryptedSharedPreference.isTrialOfferAvailableForProExportMonthly = it.second != null
                    }
                    "pro-export-1year" -> {
                        encryptedSharedPreference.isDiscountOfferAvailableForProExportAnnually = it.first != null
                        encryptedSharedPreference.isTrialOfferAvailableForProExportAnnually = it.second != null
                    }
                    else -> {}
                }
            }
        } else {
            // Clears both flags for the tag, so an offer that has disappeared from the store stops
            // showing as available.
            when (tag) {
                "pro-1month" -> {
                    encryptedSharedPreference.isDiscountOfferAvailableForProCloudMonthly = false
                    encryptedSharedPreference.isTrialOfferAvailableForProCloudMonthly = false
                }
                "pro-1year" -> {
                    encryptedSharedPreference.isDiscountOfferAvailableForProCloudAnnually = false
                    encryptedSharedPreference.isTrialOfferAvailableForProCloudAnnually = false
                }
                "pro-export-1month" -> {
                    encryptedSharedPreference.isDiscountOfferAvailableForProExportMonthly = false
                    encryptedSharedPreference.isTrialOfferAvailableForProExportMonthly = false
                }
                "pro-export-1year" -> {
                    encryptedSharedPreference.isDiscountOfferAvailableForProExportAnnually = false
                    encryptedSharedPreference.isTrialOfferAvailableForProExportAnnually = false
                }
            }
        }
    }

    /**
     * Log access is forwarded as a navigation event.
     */
    override fun toLogActivity() = goTo(ToLogActivity)

    /**
     * Registers the callback before starting the login, so it is in place when a successful login
     * reports back. The sign-up is tracked in two trackers after the login flow starts.
     */
    override fun onActionRequested(callback: () -> Unit) {
        connectionLiveData.setOnSuccessLoginAction { callback.invoke() }
        connectionLiveData.connectCIAMLogin(Measr.getContext())
        TrackingHelper.trackData("Cloud - Sign Up", null)
        AnalyticsTracker.trackEvent("vo47fe")
    }

    /**
     * Fills the app name into the thank-you template, then appends a space and the "enjoy" text.
     */
    fun getThankYouMessage(): String =
        textResolver.getString(R.string.thankYouForUsing_X, textResolver.getString(com.bosch.ciamsdk.R.string.app_name)).let {
            "$it ${textResolver.getString(R.string.enjoy)}"
        }

    /**
     * Logged-out users get placeholder name and ID texts in grey plus a visible sign-in button.
     * Logged-in users get profile data in black with the button hidden.
     */
    private fun buildUserInfo(userConfiguration: UserConfiguration?) = UserAccountSection(
        fullName = if (connectionLiveData.isUserLoggedIn()) {
            // The name is built from first and last name, each null replaced by empty, and then
            // trimmed. For example, first "A" and last null give "A", and a missing profile gives
            // the "unknown" text.
            userConfiguration
                ?.userAccountData
                ?.userProfile
                ?.let {
                    "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim()
                } ?: textResolver.getString(R.string.unknown)
        } else {
            textResolver.getString(R.string.name)
        },
        email = if (connectionLiveData.isUserLoggedIn()) {
            userConfiguration
                ?.userAccountData
                ?.userProfile
                ?.let {
                    // The email is shown only when the profile has a user id. Otherwise the email
                    // is empty, as it is for a missing profile.
                    if (it.userID != null) it.email else ""
                } ?: ""
        } else {
            textResolver.getString(R.string.SingleKeyID)
        },
        shouldBtnBeShown = !connectionLiveData.isUserLoggedIn(),
        textColorRes = if (connectionLiveData.isUserLoggedIn()) {
            R.color.black
        } else {
            R.color.dark_grey
        },
        isUserLoggedIn = connectionLiveData.isUserLoggedIn()
    )

    companion object {
        // The decimal separator that may appear in formatted numbers, replaced by a dot before
        // parsing.
        private val VALUE_DELIMITER = ","

        // Derives the storage section from the ratio of used to limit megabytes, with 0.5 and 1.0
        // as thresholds. For example, "150.0" of "200" gives 0.75, which produces the "only X
        // left" text with "25%", the warning icon and the warning color.
        fun createStorageState(model: UserAccountViewModel): CloudSection {
            var progress = (model.getUsedStorageText().toDouble() / model.getStorageLimitMegabytes().toDouble()).toFloat()
            val storageInfo = when {
                // At or below half of the limit the section shows plain usage with no icon, since
                // 0 means no drawable.
                progress <= 0.5f -> {
                    model.textResolver.getString(
                        R.string.progress_usage,
                        model.getUsedStorageText(),
                        model.getStorageLimitMegabytes()
                    )
                }
                // Between half and full, the remaining share is rounded to a whole percent. For
                // example, 0.874 used leaves 0.126, which is shown as "13%".
                progress < 1.0f -> {
                    val leftInPercentage = 1 - progress
                    model.textResolver.getString(
                        R.string.storage_onlyXLeft,
                        model.getUsedStorageText(),
                        model.getStorageLimitMegabytes(),
                        "${(leftInPercentage * 100).roundToInt()}%"
                    )
                }
                else -> {
                    // At or over the limit, the usage text gets the "projects can't be synced"
                    // notice appended.
                    model.textResolver.getString(
                        R.string.progress_usage,
                        model.getUsedStorageText(),
                        model.getStorageLimitMegabytes()
                    ) + model.textResolver.getString(R.string.storage_projectsCantBeSynced)
                }
            }
            val progressIconRes = when {
                progress <= 0.5f -> 0
                progress < 1.0f -> R.drawable.storage_warning_alert
                else -> R.drawable.storage_error_alert
            }
            val progressDrawableRes = when {
                progress <= 0.5f -> R.color.peacock_blue1
                progress < 1.0f -> R.color.progress_warning
                else -> R.color.progress_limit_reached
            }
            // The upgrade button is shown for free cloud, export and export trial tags, but only
            // when no cloud purchase flag is set.
            val hasLimitReached =
                (model.connectionLiveData.getSubscriptionType == MeasureTag.FREE_CLOUD ||
                        model.connectionLiveData.getSubscriptionType == MeasureTag.PRO_EXPORT ||
                        model.connectionLiveData.getSubscriptionType == MeasureTag.PRO_EXPORT_TRIAL) &&
                        !model.encryptedSharedPreference.isProCloudPurchaseSku
            val syncRes = when {
                // The status shows "synced" only when the last known cloud status is 201. Any
                // other value, including 0, shows "syncing now".
                model.appPrefs.lastKnownCloudStatus != 0 && model.appPrefs.lastKnownCloudStatus == 201 ->
                    R.string.synced
                else -> R.string.syncing_now
            }
            // The whole cloud section is visible only to a logged-in user, though its values are
            // computed either way.
            return CloudSection(
                isSectionVisible = model.connectionLiveData.isUserLoggedIn(),
                storageStatusTxt =  storageInfo,
                storageProgress = progress.toFloat(),
                storageAlertIconRes = progressIconRes,
                backgroundColorRes = progressDrawableRes,
                shouldBtnBeShown = hasLimitReached,
                syncStatusResId = syncRes
            )
        }
    }
}
