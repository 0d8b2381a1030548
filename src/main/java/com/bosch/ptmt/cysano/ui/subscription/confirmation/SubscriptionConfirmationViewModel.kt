/*
 * Drives the subscription order-summary screen. It reads the chosen plan from the saved-state
 * arguments, builds a mutable UI item that the view redraws each time it is posted, and handles
 * voucher entry, the purchase hand-off and the billing callbacks. init must run first, because
 * every later handler changes the lateinit uiItem in place and republishes it through the model
 * LiveData. An applied voucher can replace the plan's SKU and token with those of a regular
 * product, and these then flow into the local subscription record and the cloud notification once
 * a purchase is acknowledged. Purchase attempts, results and voucher checks are also written as
 * log entries to the local database and sent to analytics.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository.PromotionRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.GetRegularProductAction
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.ProcessPlaystoreSubscriptionInput
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SaveCurrentSubscriptionInfoToLocalDB
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SendSubscriptionNotificationToCloudAction
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SendSubscriptionNotificationToCloudInput
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.SingleLiveEvent
import com.bosch.ptmt.cysano.ui.base.ToBack
import com.bosch.ptmt.cysano.ui.base.ToLoadDocumentsLegalDocuments
import com.bosch.ptmt.cysano.ui.base.ToServiceDescriptionScreen
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivity
import com.bosch.ptmt.cysano.ui.base.model.OnSubscribe
import com.bosch.ptmt.cysano.ui.base.model.ShowBoschAlertDialog
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType
import com.bosch.ptmt.cysano.ui.subscription.overview.getSku
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.addPrefixIfAbsent
import com.bosch.ptmt.cysano.utils.addSuffixIfAbsent
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.fold
import com.github.michaelbull.result.get
import java.time.Period
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The three logout actions and the promotion repository are internal rather than private, so code
 * outside this class in the same module can reach them, for example the screen that consumes
 * OnSubscribe.
 */
class SubscriptionConfirmationViewModel @Inject constructor(
    private val sendSubscriptionNotificationToCloudAction: SendSubscriptionNotificationToCloudAction,
    private val saveCurrentSubscriptionInfoToLocalDB: SaveCurrentSubscriptionInfoToLocalDB,
    internal val onLogoutActionForProjects: OnLogoutActionForProjects,
    internal val onLogoutActionForInternalProject: OnLogoutActionForInternalProject,
    internal val onLogoutActionForTrashBin: OnLogoutActionForTrashBin,
    internal val promotionRepository: PromotionRepository,
    private val getRegularProductAction: GetRegularProductAction,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(), SubscriptionConfirmationInteraction {

    /**
     * The plan arguments are read once, when the view model is built, by taking the current value
     * of each saved-state LiveData. Later writes to the SavedStateHandle are not seen by these
     * vals.
     */
    private val subscriptionType = savedStateHandle.getLiveData<SubscriptionType?>(PLAN_TYPE).value
    private val currency = savedStateHandle.getLiveData<String?>(PLAN_CURRENCY).value
    private val subscriptionPeriod = savedStateHandle.getLiveData<SubscriptionPeriod?>(PLAN_PERIOD).value
    private val planPrice = savedStateHandle.getLiveData<String?>(PLAN_PRICE).value
    private val priceAfterDiscount = savedStateHandle.getLiveData<String?>(PLAN_PRICE_AFTER_DISCOUNT).value
    private val planToken = savedStateHandle.getLiveData<String?>(PLAN_TOKEN).value

    private val _clearVoucherCodeEvent = SingleLiveEvent<Unit>()
    val clearVoucherCodeEvent: LiveData<Unit> get() = _clearVoucherCodeEvent

    private val _applyVoucherCodeEvent = SingleLiveEvent<Boolean>()
    val applyVoucherCodeEvent: LiveData<Boolean> get() = _applyVoucherCodeEvent

    /**
     * A missing license amount becomes 0 before it is passed to getSku together with the plan type
     * and period.
     */
    private val licenseAmount = savedStateHandle.getLiveData<Int?>(LICENSE_AMOUNT).value ?: 0

    /**
     * The SKU derived from the plan type, period and license amount.
     */
    private val initialSku = subscriptionType?.getSku(subscriptionPeriod, licenseAmount).orEmpty()

    /**
     * The product ID of the regular product found for an applied voucher.
     */
    private var affiliatedPurchaseSku: String? = null

    /**
     * The purchase token of the regular product found for an applied voucher.
     */
    private var affiliatedPurchaseToken: String? = null

    /**
     * The affiliated purchase token, or the plan token if no voucher product is applied.
     */
    val token get() = affiliatedPurchaseToken ?: planToken

    /**
     * The affiliated purchase SKU, or the initial SKU if no voucher product is applied.
     */
    val sku get() = affiliatedPurchaseSku ?: initialSku

    /**
     * Every handler below reads and changes this item in place, so init must have run before any
     * of them. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var uiItem: SubscriptionConfirmationUiItem

    /**
     * Builds the first UI item from the saved-state plan and posts it. The voucher fields start
     * empty, and yesOrNo is true only for the annual cloud plan.
     */
    fun init() {
        val formattedPlanPrice = formattedPlanPrice()
        val priceAfterDiscount = priceAfterDiscount ?: ""
        val planType = getPlanTypeLabel()
        val planTitle = getPlanTitle()
        val provider = textResolver.getString(R.string.subscription_provider)
        val isProCloudAnnually =
            subscriptionType == SubscriptionType.PRO_CLOUD && subscriptionPeriod == SubscriptionPeriod.PRO_CLOUD_ANNUALLY
        uiItem = SubscriptionConfirmationUiItem(
            subscriptionType = subscriptionType,
            subscriptionPeriod = subscriptionPeriod,
            planTitle = planTitle,
            planPrice = formattedPlanPrice,
            priceAfterDiscount = priceAfterDiscount,
            planTypeLabel = planType,
            providerFormatLabel = provider,
            isVoucherSupported = isProCloudAnnually
        )

        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    fun showUserSwitchDialog() {
        // The warning is shown only when both the remote and the local email are non-empty;
        // otherwise the method does nothing.
        if (encryptedPrefs.remoteUserEmail.isNullOrEmpty().not() && encryptedPrefs.localUserEmail.isNullOrEmpty()
                .not()
        ) {

            // This timestamp is local to one call, so each dialog built here has its own debounce
            // state, which both button lambdas capture. Starting at 0 lets the first click always
            // pass.
            var mLastClickTime: Long = 0
            _userRequestLiveData.value = ShowBoschAlertDialog(
                type = BoschAlertDialog.Type.Warning,
                titleRes = R.string.warning_dataMayBeLost,
                headlineRes = R.string.warning_0,
                content = textResolver.getString(
                    R.string.warning_youAreAttempting,
                    encryptedPrefs.remoteUserEmail,
                    encryptedPrefs.localUserEmail
                ),
                primaryBtnRes = R.string.str_continue,
                secondaryBtnRes = R.string.button_switchAccount,
                backgroundResourceId = R.color.progress_limit_reached,
                isNegativeBtnBorderless = false,
                primaryBtnAction = {
                    resetSwitchDialogPrefs()
                    viewModelScope.launch(context = dispatcherProvider.io, block = { logoutAllUserData() })
                },
                secondaryBtnAction = {
                    val currentTime = System.currentTimeMillis()
                    // Ignore clicks within one second of the previous one.
                    if (currentTime - mLastClickTime >= 1000L) {
                        // Example: a click at 5000 ms is accepted; a second click at 5400 ms is
                        // ignored because 400 is less than 1000; a click at 6000 ms is accepted
                        // again.
                        mLastClickTime = currentTime
                        // Clearing the stored emails first means the check at the top of
                        // showUserSwitchDialog fails on any later call, so the warning does not
                        // come back after the user has chosen.
                        resetSwitchDialogPrefs()
                        TealiumHelper.trackEventLogin("SingleKeyID", "user_initiated")
                        authRepository.login()
                    }
                }
            )
        }
    }

    /**
     * Sets both emails to empty strings, which isNullOrEmpty treats the same as null, and clears
     * the different-emails flag.
     */
    private fun resetSwitchDialogPrefs(){
        appSharedPreference.areEmailsDifferent = false
        encryptedPrefs.localUserEmail = ""
        encryptedPrefs.remoteUserEmail = ""
    }

    /**
     * Yields null when no plan price was passed, and then the UI item gets a null price.
     */
    private fun formattedPlanPrice() = planPrice?.appendPerPeriodInclVat()

    /**
     * Builds "<price>/<period>\t\t<VAT note>". Only the two monthly periods use the month label;
     * annual and null periods use the year label. All parentheses are stripped from the VAT
     * string, so "(x)" becomes "x".
     */
    private fun String.appendPerPeriodInclVat(): String {
        val periodSuffix =
            when (subscriptionPeriod) {
                SubscriptionPeriod.PRO_CLOUD_MONTHLY,
                SubscriptionPeriod.PRO_EXPORT_MONTHLY -> textResolver.getString(R.string.month)
                else -> textResolver.getString(R.string.year)
            }
        val inclVat = textResolver.getString(R.string.subscription_inclVat).replace("(", "").replace(")", "")
        return "$this/$periodSuffix\t\t$inclVat"
    }

    /**
     * Appends the per-year-after-trial text directly to the price, with no separator added here.
     */
    private fun String.appendPerYearInclVatAfterTrial() =
        "$this${textResolver.getString(R.string.subscription_perYearAfterTrial)}"

    /**
     * Monthly periods get the multi-license monthly label for the multi-license type and the plain
     * monthly label for any other type. Every other period, including null, is labelled annual.
     */
    private fun getPlanTypeLabel(): String = when (subscriptionPeriod) {
        SubscriptionPeriod.PRO_CLOUD_MONTHLY,
        SubscriptionPeriod.PRO_EXPORT_MONTHLY -> {
            if (subscriptionType == SubscriptionType.PRO_MULTI_LICENSE)
                textResolver.getString(R.string.multiple_licensesMonthly)
            else
                textResolver.getString(R.string.monthlySubscription)
        }
        else -> textResolver.getString(R.string.anualSubscription)
    }

    /**
     * Any type other than multi-license or cloud, including null, falls back to the export title.
     */
    private fun getPlanTitle() = when (subscriptionType) {
        SubscriptionType.PRO_MULTI_LICENSE -> textResolver.getString(R.string.subscription_proMultiLicense)
        SubscriptionType.PRO_CLOUD -> textResolver.getString(R.string.subscription_proCloudAndExport)
        else -> textResolver.getString(R.string.subscription_proExport)
    }

    override fun cancel() {
        goTo(ToUserAccountActivity(true))
    }

    override fun back() {
        goTo(ToBack)
    }

    override fun openDocument(type: String) {
        goTo(ToLoadDocumentsLegalDocuments(type, fromSubscriptionConfirmation = true))
    }

    /**
     * Chooses between two regional string resources by the build flag, then opens that resolved
     * string as the service description target.
     */
    override fun serviceDescriptionActon() {
        val link = if (buildConfigWrapper.isNA) {
            textResolver.getString(R.string.service_description_cloud_na)
        } else {
            textResolver.getString(R.string.service_description_cloud_world)
        }
        goTo(ToServiceDescriptionScreen(link))
    }

    /**
     * Shows the progress bar at once and republishes the item before the asynchronous voucher
     * check runs.
     */
    override fun openSubscriptionFlow() {
        uiItem.shouldShowProgressBar = true
        _modelLiveData.postValue(ResultUiModel(uiItem))

        viewModelScope.launch {
            // The && chain short-circuits: didAlreadyReturn runs only when vouchers are supported
            // and a voucher result exists. Example: voucher supported and isVoucherValid still
            // null gives false, so the purchase goes ahead.
            val inProgress =
                uiItem.isVoucherSupported &&
                uiItem.isVoucherValid !== null &&
                async { didAlreadyReturn(code = uiItem.voucherCode.orEmpty()) }.await()

            // The purchase is started when vouchers are unsupported or the check returned false.
            // Tracking runs first, and then OnSubscribe is emitted with setValue, which works here
            // because viewModelScope runs on the main dispatcher.
            if (!uiItem.isVoucherSupported || !inProgress) {
                trackEvents(userRepository.getLocalUserConfiguration().get())
                _userRequestLiveData.setValue(OnSubscribe)
            }
        }
    }

    /**
     * Dismissing this dialog calls clearVoucherCode, which resets the voucher state and fires the
     * clear event for the view.
     */
    internal fun showInvalidVoucherCodeDialog() {
        _userRequestLiveData.value = ShowBoschAlertDialog(
            type = BoschAlertDialog.Type.Error,
            titleRes = R.string.error_invalidCouponCode,
            headlineRes = R.string.popup_error,
            content = textResolver.getString(R.string.error_somethingWrongWithPurchase),
            primaryBtnRes = R.string.dismiss,
            primaryBtnAction = { clearVoucherCode() }
        )

    }

    /**
     * Called when billing could not complete the purchase. It hides the progress bar, then logs
     * the billing response code and debug message together with the local user ID.
     */
    override fun onAckSubscriptionUnableToPurchase(responseCode: Int, debugMessage: String) {
        uiItem.shouldShowProgressBar = false
        _modelLiveData.postValue(ResultUiModel(uiItem))

        viewModelScope.launch {
            logPurchaseError(userRepository.getLocalUserConfiguration().get(), responseCode, debugMessage)
        }
    }

    /**
     * The order matters: the purchase is logged and tracked, its token and order ID are stored,
     * feature conditions are refreshed, and the local record is saved with the current sku (the
     * voucher product's, if one applied) before the period-specific handling runs. A null purchase
     * skips tracking and stores null token and order ID.
     */
    override fun onAckSubscriptionPurchased(purchase: Purchase?) {
        viewModelScope.launch {
            logUserSubscription(purchase)
            purchase?.let { trackTealiumEvent(it) }
            encryptedPrefs.billingId = purchase?.purchaseToken
            encryptedPrefs.purchaseOrderId = purchase?.orderId
            featureManager.updateConditions()
            saveCurrentSubscriptionInfoToLocalDB.invoke(
                ProcessPlaystoreSubscriptionInput(
                    purchase = purchase,
                    subscriptionPeriod = subscriptionPeriod,
                    productSku = sku
                )
            )
            processPlaystoreSubscription(purchase)
        }
    }

    /**
     * Any edit drops the applied voucher, including the affiliated SKU and token, so a purchase
     * after editing uses the plan's own SKU and token again. An empty input is stored as null.
     */
    override fun onVoucherCodeInputChanged(code: String?) {
        uiItem.resetVoucher()
        uiItem.voucherCode = if (!code.isNullOrEmpty()) code else null
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * Looks up the entered code, logs the outcome, resolves the voucher's offer to a regular
     * product and rewrites the price and trial fields from that product. It then posts the item
     * and emits whether the voucher counts as valid.
     */
    override fun applyVoucherCode() {
        uiItem.shouldShowProgressBar = true
        _modelLiveData.postValue(ResultUiModel(uiItem))

        viewModelScope.launch {
            val code = uiItem.voucherCode.orEmpty()
            // A failed lookup and an unknown code both give a null voucher, which the when below
            // logs as unknown.
            val voucher = promotionRepository.getVoucher(code).getOrNull()

            when (voucher?.valid) {
                true -> logValidateCodeSuccess(code)
                false -> logValidateCodeError(code, "The voucher code is invalid")
                else -> logValidateCodeError(code, "The voucher code is unknown")
            }

            // An offer ID is taken only from a voucher marked valid, so invalid and unknown
            // vouchers never lead to a product lookup.
            val affiliatedProductId = voucher?.takeIf { it.valid == true }?.getGoogleOfferId()
            // True only when the offer's related product ID equals the SKU derived from the plan
            // arguments, not the possibly replaced sku.
            val freeTrialFlag = affiliatedProductId != null &&
                InAppConstantUtils.getRelatedProductId(affiliatedProductId) == initialSku
            val regularProduct = when {
                affiliatedProductId == null -> null
                else -> getRegularProductAction(affiliatedProductId).getOrNull()
            }

            when {
                // The first matching branch wins, so a missing product is logged in preference to
                // an unrelated one.
                affiliatedProductId == null -> {
                    /* No affiliated product, nothing to validate. */
                }
                regularProduct == null -> logValidateCodeError(code, "The affiliated product '$affiliatedProductId' is unknown")
                !freeTrialFlag -> logValidateCodeError(
                    code,
                    "The affiliated product '$affiliatedProductId' is not related to the current subscription '$sku'"
                )
            }
            uiItem.shouldShowProgressBar = false
            // Validity depends only on whether a regular product was found; the relation check
            // above only writes a log entry.
            uiItem.isVoucherValid = regularProduct != null
            // With a product, the discounted annual price goes through the same per-period suffix
            // as the plan price; otherwise the plain formatted plan price is restored.
            uiItem.planPrice = regularProduct?.discountedAnnualPrice?.appendPerPeriodInclVat()
                ?: formattedPlanPrice()
            uiItem.formattedPriceWithoutDiscount = regularProduct?.originalPrice
            uiItem.voucherNotificationText = voucherNotificationText(uiItem, regularProduct?.discountPercentage)
            // Setting these makes the token and sku getters return the voucher product's values;
            // both go back to null when no product was found.
            affiliatedPurchaseToken = regularProduct?.token
            affiliatedPurchaseSku = regularProduct?.productId
            uiItem.offerType = regularProduct.offerType
            uiItem.freeTrialNotice = regularProduct?.getFreeTrialNotice()
            uiItem.priceAfterFreeTrial = regularProduct?.formattedPriceAfterFreeTrial()
            uiItem.trialFreeOfChargeNotice = regularProduct?.getFreeOfChargeNotice()

            _modelLiveData.postValue(ResultUiModel(uiItem))
            // A null validity is sent as false.
            _applyVoucherCodeEvent.postValue(uiItem.isVoucherValid == true)
        }
    }

    /**
     * Unlike onVoucherCodeInputChanged, this also fires the clear event so the view can empty its
     * input field.
     */
    override fun clearVoucherCode() {
        uiItem.resetVoucher()
        _modelLiveData.postValue(ResultUiModel(uiItem))
        _clearVoucherCodeEvent.postValue(Unit)
    }

    /**
     * Brings back the price from the plan arguments and clears every voucher-derived field,
     * including the class-level affiliated SKU and token, so sku and token fall back to the
     * initial values.
     */
    private fun SubscriptionConfirmationUiItem.resetVoucher(): SubscriptionConfirmationUiItem {
        voucherCode = null
        isVoucherValid = null
        planPrice = formattedPlanPrice()
        formattedPriceWithoutDiscount = null
        voucherNotificationText = null
        affiliatedPurchaseToken = null
        affiliatedPurchaseSku = null
        offerType = null
        freeTrialNotice = null
        priceAfterFreeTrial = null
        trialFreeOfChargeNotice = null
        return this
    }

    /**
     * Null validity shows no notice, and false shows the invalid-code text. True passes the
     * discount as a format argument with a leading minus, so "20%" becomes "-20%", while a null or
     * empty discount is passed as an empty string.
     */
    private fun voucherNotificationText(uiItem: SubscriptionConfirmationUiItem, discount: String?) =
        when (uiItem.isVoucherValid) {
            null -> null
            true -> textResolver.getString(
                R.string.coupon_applied,
                if (discount.isNullOrEmpty()) "" else "-$discount"
            )
            false -> textResolver.getString(R.string.error_invalidCouponCode)
        }

    /** @return `null` or the free trial notice for the trial months, ending with `*`. */
    private fun RegularProduct.getFreeTrialNotice(): String? {
        // Products with no parseable trial period get no notice.
        val months = getFreeTrialMonths() ?: return null
        val notice = textResolver.getString(R.string.subscription_monthsFreeTrial, months)
        return notice.addSuffixIfAbsent("*")
    }

    /** @return `null` or the cancel-without-charge notice for the trial months, starting with `*`. */
    private fun RegularProduct.getFreeOfChargeNotice(): String? {
        val months = getFreeTrialMonths() ?: return null
        val notice = textResolver.getString(R.string.subscription_testOffersForXMonthsCancelWithoutCharge, months)
        return notice.addPrefixIfAbsent("*")
    }

    /**
     * Only a FREE_TRIAL offer with an original price yields text; every other offer type yields
     * null.
     */
    private fun RegularProduct.formattedPriceAfterFreeTrial() =
        when (offerType) {
            OfferType.FREE_TRIAL -> originalPrice?.appendPerYearInclVatAfterTrial()
            else -> null // Only for free trials!
        }

    /**
     * Reads only the months field of an ISO-8601 period: "P3M" gives 3, while "P1Y" and "P14D"
     * give 0 because years and days are not converted. Blank input or input that cannot be parsed
     * gives null, and parse failures are logged as a warning.
     */
    private fun RegularProduct.getFreeTrialMonths() =
        if (freeTrialPeriod.isNullOrBlank()) {
            null // Not a free trial!
        } else try {
            Period.parse(freeTrialPeriod).months
        } catch (e: DateTimeParseException) {
            Logger.w("Failed to parse '$freeTrialPeriod' as a period!")
            null
        }

    /**
     * A null period ends here without any further handling. Cloud periods need a non-null purchase
     * and notify the cloud with the current sku and the voucher code; export periods only update
     * local preferences, whether or not there is a purchase.
     */
    private suspend fun processPlaystoreSubscription(purchase: Purchase?) {
        val type = subscriptionPeriod ?: return
        when (type) {
            SubscriptionPeriod.PRO_CLOUD_MONTHLY -> purchase?.let {
                handleProCloudPurchase(
                    sku,
                    purchase,
                    R.string.bought_monthly_subs,
                    "monthly_price",
                    uiItem.voucherCode
                )
            }
            SubscriptionPeriod.PRO_EXPORT_MONTHLY -> handleProExportPurchase(
                "monthly_price",
                R.string.bought_monthly_subs
            )
            SubscriptionPeriod.PRO_CLOUD_ANNUALLY -> purchase?.let {
                handleProCloudPurchase(
                    sku,
                    purchase,
                    R.string.bought_annual_subs,
                    "annual_price",
                    uiItem.voucherCode
                )
            }
            SubscriptionPeriod.PRO_EXPORT_ANNUALLY -> handleProExportPurchase(
                "annual_price",
                R.string.bought_annual_subs
            )
        }
    }

    /**
     * Stores the period key, records the current time as the export trial start only when the
     * trial check returns true (a null or failed result counts as false), then shows the toast and
     * opens the user account screen.
     */
    private fun handleProExportPurchase(getPeriodPrice: String, message: Int) {
        println("handleProExportPurchase set $getPeriodPrice")
        encryptedPrefs.proExportPeriod = getPeriodPrice
        if (regularProductRepository.isTrialAvailableForRegularProductId(InAppConstantUtils.skuProExport).get() == true) {
            encryptedPrefs.isTrialPeriodForProExport = DateUtils.currentDateTime
        }
        _userRequestLiveData.setValue(ShowToast(message))
        goTo(ToUserAccountActivity(true))
    }

    /**
     * Sends the purchase, period key and voucher code to the cloud. Only a successful result of
     * true leads to the toast and navigation; a false result or a failure just hides the progress
     * bar and leaves the user on this screen.
     */
    private suspend fun handleProCloudPurchase(
        productSku: String,
        purchase: Purchase,
        message: Int,
        paymentPeriod: String,
        voucherId: String?
    ) {
        val input = SendSubscriptionNotificationToCloudInput(productSku, paymentPeriod, purchase, voucherId)
        sendSubscriptionNotificationToCloudAction.invoke(input).fold(
            success = { notificationSuccessful ->
                if (notificationSuccessful) {
                    uiItem.shouldShowProgressBar = false
                    _modelLiveData.postValue(ResultUiModel(uiItem))

                    _userRequestLiveData.setValue(ShowToast(message))
                    goTo(ToUserAccountActivity(true))
                } else {
                    uiItem.shouldShowProgressBar = false
                    _modelLiveData.postValue(ResultUiModel(uiItem))
                }
            },
            failure = {
                uiItem.shouldShowProgressBar = false
                _modelLiveData.postValue(ResultUiModel(uiItem))
            }
        )
    }

    /**
     * Each of these small setters changes one field of the shared item and reposts the whole item
     * so that the view redraws from it.
     */
    fun setSwitchState(isChecked: Boolean) {
        uiItem.isAgreementAccepted = isChecked
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    fun hideProgressBar() {
        uiItem.shouldShowProgressBar = false
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    fun onNetworkConnectionStateChanged(isConnected: Boolean) {
        uiItem.isConnectedToNetwork = isConnected
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * Shorthand accessors for the base class's preference stores, used throughout this class.
     */
    val appPrefs : AppSharedPreference get() = appSharedPreference

    val encryptedPrefs : EncryptedSharedPreference get() = encryptedSharedPreference

    var purchasesList: List<Purchase> = emptyList()

    /**
     * Maps the stored subscription type to a cloud period key. Multi-license types count as
     * monthly; any other type leaves the stored key unchanged.
     */
    fun syncPaymentPeriodWithCloud() {
        com.orhanobut.logger.Logger.i(
            "Subscription TYPE ${
                com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType.from(
                    appPrefs.subscriptionType
                ).name
            }"
        )
        val type =
            com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType.from(appPrefs.subscriptionType)
        when (type) {
            com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType.PRO_CLOUD_MONTHLY -> {
                encryptedPrefs.proCloudPeriod = "monthly_price"
            }
            com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType.PRO_CLOUD_ANNUAL -> {
                encryptedPrefs.proCloudPeriod = "annual_price"
            }
            else -> if (type.isProMultiLicense) {
                encryptedPrefs.proCloudPeriod = "monthly_price"
            }
        }
    }

    /**
     * Details are brace-wrapped text with unquoted keys, not built by a JSON library; with no user
     * config and no purchase, userId and purchaseId are empty strings.
     */
    private suspend fun logUserSubscription(purchase: Purchase?) {
        val userConfig = userRepository.getLocalUserConfiguration().get()
        val userId = userConfig?.userAccountData?.userProfile?.userID.orEmpty()
        val environment = Environment.APP_PURCHASE_ACTION.environment
        val event = "PURCHASE_VERIFIED"
        val purchaseId = purchase?.purchaseToken.orEmpty()
        val details = """{userId: $userId, planId: $subscriptionPeriod, purchaseId: $purchaseId}"""
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    private fun trackTealiumEvent(purchase: Purchase) {
        // Keeps only digits, dots and commas before parsing. Example: "9.99 €" becomes 9.99, while
        // "9,99 €" or "1,234.56" do not parse as a Double and are sent as 0.0.
        val planPrice = (planPrice?.filter { it.isDigit() || it == '.' || it == ',' }?.toDoubleOrNull() ?: 0.0)
        TealiumHelper.trackPurchase(
            origin = "",
            currency = currency ?: "",
            value = planPrice,
            transactionId = purchase.orderId,
            coupon = uiItem.voucherCode,
            items = mutableMapOf(
                "item_id" to purchase.orderId,
                "item_name" to purchase.products[0],
                "affiliation" to "Google",
                "item_variant" to purchase,
                "quantity" to purchase.quantity
            ) as Map<String, Any>
        )
    }

    /**
     * Runs just before OnSubscribe is emitted: records the order-summary view, then a purchase
     * attempt, then the subscription status.
     */
    private suspend fun trackEvents(userConfig: UserConfiguration?) {
        TealiumHelper.trackView("Order Summary")
        val userId = userConfig?.userAccountData?.userProfile?.userID.orEmpty()
        logPurchaseAttempt(userId)
        logSubscriptionStatus()
    }

    private suspend fun logPurchaseAttempt(userId: String) {
        val environment = Environment.APP_PURCHASE_ACTION.environment
        val event = "PURCHASE_ATTEMPT"
        val details = """{userId: $userId, planId: $subscriptionPeriod}"""
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    /**
     * Because this runs before the purchase, the stored cloud and export periods are the ones in
     * place beforehand, recorded next to the plan being bought.
     */
    private suspend fun logSubscriptionStatus() {
        val environment = Environment.APP_SUBSCRIPTION_STATUS.environment
        val event = "SUBSCRIPTION_CHANGED"
        val cloudPeriod = encryptedPrefs.proCloudPeriod
        val exportPeriod = encryptedPrefs.proExportPeriod
        val newPlanId = subscriptionPeriod
        val details = """{cloudPeriod: $cloudPeriod, exportPeriod: $exportPeriod, newPlanId: $newPlanId}"""
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    private suspend fun logPurchaseError(userConfig: UserConfiguration?, responseCode: Int, debugMessage: String) {
        val userId = userConfig?.userAccountData?.userProfile?.userID.orEmpty()
        val environment = Environment.APP_PURCHASE_ACTION.environment
        val event = "PURCHASE_ERROR"
        val details = """{userId: $userId, planId: $subscriptionType, error: $responseCode $debugMessage}"""
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    /**
     * All four voucher log methods share the AFFILIATED_PURCHASE environment and add their own
     * keys to the basic plan context through detailsOf.
     */
    private suspend fun logValidateCodeError(code: String?, error: String) {
        val environment = Environment.AFFILIATED_PURCHASE.environment
        val event = "VALIDATE_CODE_ERROR"
        val details = detailsOf("code" to code, "error" to error)
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    private suspend fun logValidateCodeSuccess(code: String?) {
        val environment = Environment.AFFILIATED_PURCHASE.environment
        val event = "VALIDATE_CODE_SUCCESS"
        val details = detailsOf("code" to code)
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    /**
     * Only the exception message is logged; a null message is then dropped by detailsOf.
     */
    internal suspend fun logActivateCodeError(code: String?, error: Exception) {
        val environment = Environment.AFFILIATED_PURCHASE.environment
        val event = "ACTIVATE_CODE_ERROR"
        val details = detailsOf("code" to code, "error" to error.message)
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    internal suspend fun logActivateCodeSuccess(code: String?) {
        val environment = Environment.AFFILIATED_PURCHASE.environment
        val event = "ACTIVATE_CODE_SUCCESS"
        val details = detailsOf("code" to code)
        saveLogToLocalDbAction.invoke(LogData(environment = environment, action = event, details = details))
    }

    /**
     * Reads the current values at call time, so affiliatedPurchaseSku shows whichever voucher
     * product is applied at that moment.
     */
    private fun basicLogDetails() = mapOf(
        "subscriptionType" to subscriptionType,
        "currency" to currency,
        "subscriptionPeriod" to subscriptionPeriod,
        "planPrice" to planPrice,
        "priceAfterDiscount" to priceAfterDiscount,
        "initialSku" to initialSku,
        "affiliatedPurchaseSku" to affiliatedPurchaseSku
    )

    /**
     * Later pairs override basic keys with the same name, and entries with null values are
     * dropped. Example: a code of "X" with no voucher product gives "subscriptionType: …,
     * initialSku: …, code: X" with no affiliatedPurchaseSku entry.
     */
    private fun detailsOf(vararg pairs: Pair<String, Any?>) = (basicLogDetails() + pairs)
        .filterValues { it != null }
        .map { "${it.key}: ${it.value}" }
        .joinToString(", ")

    /**
     * The plan keys must match the argument names under which the plan was put into the
     * SavedStateHandle; a mismatch leaves the matching field null.
     */
    companion object {
        const val PLAN_TYPE = "plan_type"
        const val PLAN_CURRENCY = "plan_currency"
        const val PLAN_TOKEN = "plan_token"
        const val PLAN_PERIOD = "plan_period"
        const val PLAN_PRICE = "plan_price"
        const val PLAN_PRICE_AFTER_DISCOUNT = "plan_price_after_discount"
        const val LICENSE_AMOUNT = "license_amount"
        const val PLAYSTORE = "PLAYSTORE_"
    }
}
