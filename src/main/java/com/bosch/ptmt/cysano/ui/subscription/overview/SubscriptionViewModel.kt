/*
 * Runs the subscription overview screen. It takes the billing product list, builds subscription
 * cards with either a cloud or a non-cloud builder, and publishes one shared, mutable
 * SubscriptionUiItem through _modelLiveData. User actions on the cards, the period bottom drawer
 * and the multi-license dialog lead to navigation through goTo, to pop-ups and drawer commands
 * through _userRequestLiveData, or to the multi-license StateFlow. The same uiItem object is
 * changed in place and posted again after each change, so observers always get the whole current
 * state. Cards exist only after onSubscriptionProductListResponse has started initCards and its
 * coroutine has finished.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserSubscriptionData
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType as FeatureSubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateMultiLicenseDialogAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToSendEmail
import com.bosch.ptmt.cysano.ui.base.ToServiceDescriptionScreen
import com.bosch.ptmt.cysano.ui.base.ToSignUp
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionConfirmationScreen
import com.bosch.ptmt.cysano.ui.base.model.CloseBottomDrawer
import com.bosch.ptmt.cysano.ui.base.model.ShowBottomDrawer
import com.bosch.ptmt.cysano.ui.base.model.ShowPopUp
import com.bosch.ptmt.cysano.ui.subscription.overview.utils.InitSubscriptionCardsWithCloud
import com.bosch.ptmt.cysano.ui.subscription.overview.utils.InitSubscriptionCardsWithCloudInput
import com.bosch.ptmt.cysano.ui.subscription.overview.utils.InitSubscriptionCardsWithoutCloud
import com.bosch.ptmt.cysano.utils.getCloudPaymentMethodRes
import com.bosch.ptmt.cysano.utils.getDisabledButtonDescriptionRes
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import subscription.SubscriptionPeriod

/**
 * The overridden methods are the screen's SubscriptionInteraction callbacks. _modelLiveData,
 * _userRequestLiveData, goTo, authRepository, buildConfigWrapper, textResolver and
 * encryptedSharedPreference are used here but not declared in this class.
 */
@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val initSubscriptionCardsWithCloud: InitSubscriptionCardsWithCloud,
    private val initSubscriptionCardsWithoutCloud: InitSubscriptionCardsWithoutCloud,
    internal val localUserRepository: UserRepository,
    private val saveLogToDB: SaveLogToLocalDbAction,
    private val createMultiLicenseDialogAction: CreateMultiLicenseDialogAction
) :
    BaseViewModel(), SubscriptionInteraction {

    /**
     * This one instance is the screen state for the whole lifetime of the ViewModel. Network state
     * is read once at construction, so the bottom nav and the pay-later button do not follow later
     * connectivity changes unless other code sets them again.
     */
    private val uiItem = SubscriptionUiItem(
        titleRes = R.string.subscription_0,
        isConnectedToNetwork = isNetworkConnected(),
        shouldShowPaymentLaterButton = isNetworkConnected()
    ).apply {
        isContentVisible = cards.isNotEmpty() && isNetworkConnected()
    }
    /**
     * Stays null until the product list arrives. While it is null or empty,
     * updateVisibleCardDialog returns at once.
     */
    private var productDetails: Map<String, ProductDetails>? = null
    /**
     * Assigned only inside the coroutine launched by initCards. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionCards: List<SubscriptionCard>
    /**
     * A null value means the multi-license dialog is hidden. Non-null data holds the options, each
     * with its own isSelected flag.
     */
    private val _multiLicenseDialogData = MutableStateFlow<MultiLicenceDialog?>(null)
    val multiLicenseDialogData: StateFlow<MultiLicenceDialog?> = _multiLicenseDialogData.asStateFlow()

    /**
     * Set to true before every navigation that starts from this class. Nothing in this class sets
     * it back to false.
     */
    internal val _isNavigating = MutableLiveData<Boolean>()
    val isNavigating: LiveData<Boolean> = _isNavigating

    init {
        // Posted from init so the first observer sees the initial item, with progress and
        // visibility flags, before any product list arrives.
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * Gives initCards the preference store it needs to work out the payment method.
     */
    val encryptedPrefs: EncryptedSharedPreference
        get() = encryptedSharedPreference

    /**
     * The log write runs in its own coroutine and is not awaited, so the UI update below does not
     * wait for the database. A null or empty map ends the loading state with the content hidden
     * and no cards built.
     */
    override fun onSubscriptionProductListResponse(productDetails: Map<String, ProductDetails>?) {
        viewModelScope.launch {
            saveLogToDB.save("SubscriptionViewModel: has products ${!productDetails.isNullOrEmpty()}")
        }
        this.productDetails = productDetails
        if (productDetails.isNullOrEmpty()) {
            uiItem.shouldShowProgressBar = false
            uiItem.isContentVisible = false
            uiItem.isFirstScreenLaunch = false
            _modelLiveData.postValue(ResultUiModel(uiItem))
        } else {
            initCards(productDetails)
        }
    }

    /**
     * The cloud builder is chosen only when the stored configType is one of the three listed
     * strings. For example, "type3" selects the cloud builder, while a missing configuration
     * (get() returns null) falls through to the non-cloud builder.
     */
    private fun initCards(productDetails: Map<String, ProductDetails>) {
        val artOfWmRestApiConfigs = setOf("type2", "type3", "type4")
        val hasCloudConfig = artOfWmRestApiConfigs.contains(appRepository.loadAppConfiguration().get()?.configType)
        val userSubscription: UserSubscriptionData? = localUserRepository.getLocalUserConfiguration().get()?.userSubscriptionData
        // A null subscription or a null type is passed to FeatureSubscriptionType.from unchanged,
        // so that function decides the fallback type.
        val currentSubscriptionType: FeatureSubscriptionType = FeatureSubscriptionType.from(userSubscription?.subscription?.type)


        // True only when the resolved payment-method resource is R.string.app_store. Only the
        // cloud builder receives this flag, but both paths use it for the disabled-button text.
        val isApplePayment = getCloudPaymentMethodRes(
            userSubscription?.subscription,
            encryptedPrefs
        ) == R.string.app_store


        // The cards are built inside viewModelScope, so they appear after this method returns.
        // Until the coroutine assigns subscriptionCards, the lateinit field is still unset.
        viewModelScope.launch {
            // The card builders read the offers from the product repositories, so Play's answer is
            // stored there first.
            feedProductsFromPlaystoreAction(productDetails)
            subscriptionCards = if (hasCloudConfig) {
                val inputData = InitSubscriptionCardsWithCloudInput(
                    productDetails,
                    isApplePayment
                )
                initSubscriptionCardsWithCloud(inputData)
            } else {
                initSubscriptionCardsWithoutCloud(productDetails)
            }
            // A false value marks a full card refresh, unlike the dialog-only reposts in
            // onDialogDismissed and onDialogOptionSelected, which set it to true.
            uiItem.isDialogUpdated = false
            uiItem.cards = subscriptionCards
            uiItem.shouldShowProgressBar = false
            uiItem.isContentVisible = uiItem.cards.isNotEmpty() && isNetworkConnected()
            uiItem.isFirstScreenLaunch = false
            // The description for a disabled button depends on two things: whether the user is a
            // multi-license assignee, and whether they pay through the app store.
            uiItem.disabledButtonDescriptionRes = getDisabledButtonDescriptionRes(
                currentSubscriptionType.isProMultiLicenseAssignee,
                isApplePayment
            )
            _modelLiveData.postValue(ResultUiModel(uiItem))
        }
    }

    override fun restoreExistingSubscription() {
        viewModelScope.launch {
            // On Ok, the synced value (whether a subscription was purchased) goes into the pop-up.
            // On Err, the pop-up is shown with its default arguments. The value is set directly,
            // not posted, so this runs on the coroutine's dispatcher.
            when (val result = syncUpdateSubscriptionData()) {
                is Ok -> {
                    val isSubscriptionPurchased = result.value
                    _userRequestLiveData.value = ShowPopUp(isSubscriptionPurchased)
                }
                is Err -> {
                    _userRequestLiveData.value = ShowPopUp()
                }
            }
        }
    }

    override fun onLegalDisclaimerClick() {
        // The build flag isNA picks the service-description text that is passed to the next
        // screen.
        val disclaimerText = if (buildConfigWrapper.isNA) {
            textResolver.getString(R.string.service_description_cloud_na)
        } else {
            textResolver.getString(R.string.service_description_cloud_world)
        }
        _isNavigating.postValue(true)
        goTo(ToServiceDescriptionScreen(disclaimerText))
    }

    /**
     * PRO_CLOUD needs a logged-in user. Without one, sign-up receives the full purchase details so
     * the purchase can continue after sign-up. Every other listed type goes straight to
     * confirmation.
     */
    private fun continueToConfirmationScreen(type: SubscriptionType, period: SubscriptionPeriod, price: String, priceAfterDiscount: String? = null, currency: String, token: String) {
        _isNavigating.postValue(true)
        when (type) {
            SubscriptionType.PRO_CLOUD -> {
                if (authRepository.isUserLoggedIn()) {
                    toConfirmationScreen(type, period, price, priceAfterDiscount, currency, token = token)
                } else {
                    goTo(ToSignUp(type, period, price, priceAfterDiscount, currency, token))
                }
            }
            SubscriptionType.PRO_EXPORT, SubscriptionType.PRO_MULTI_LICENSE, SubscriptionType.AFFILIATED, SubscriptionType.DEMO, SubscriptionType.BASIC -> toConfirmationScreen(type, period, price, priceAfterDiscount, currency, token = token)
        }
    }

    /**
     * licenseAmount keeps its default of 0 everywhere except the multi-license path. currency
     * defaults to an empty string.
     */
    private fun toConfirmationScreen(
        type: SubscriptionType,
        period: SubscriptionPeriod,
        price: String,
        priceAfterDiscount: String? = null,
        currency: String = "",
        licenseAmount: Int = 0,
        token: String
    ) {
        goTo(
            ToSubscriptionConfirmationScreen(
                type,
                period,
                price,
                priceAfterDiscount,
                currency,
                token,
                licenseAmount = licenseAmount
            )
        )
    }

    /**
     * The action is chosen from the button's title resource: the dialog's button when isFromDialog
     * is true, otherwise the card's button. A resource that matches no branch does nothing.
     */
    override fun continueWithPaymentProcess(card: SubscriptionCard, isFromDialog: Boolean) {
        viewModelScope.launch {
            val btnTitleRes = if (isFromDialog) {
                card.subscriptionDialogData.btnRes
            } else {
                card.btnRes
            }
            val userSubscription: UserSubscriptionData? = localUserRepository.getLocalUserConfiguration().get()?.userSubscriptionData
            val currentSubscriptionType: FeatureSubscriptionType = FeatureSubscriptionType.from(userSubscription?.subscription?.type)
            // The label that opens the multi-license dialog depends on the current plan. An
            // existing multi-license user sees "change license amount", and everyone else sees
            // "select license amount". The when branch below matches whichever of these was
            // computed.
            val changeLicensesTitleRes =
                if (currentSubscriptionType.isProMultiLicense) R.string.button_changeLicenseAmount
                else R.string.subscription_selectLicenseAmount
            when (btnTitleRes) {
                R.string.getStarted -> {
                    onGetStarted(card)
                }
                R.string.SingleKeyID_ContinueWithSingleKeyID -> {
                    _isNavigating.postValue(true)
                    goTo(ToSignUp(SubscriptionType.PRO_CLOUD))
                }
                R.string.subscription_selectPaymentPeriod -> {
                    _userRequestLiveData.value = ShowBottomDrawer
                }
                changeLicensesTitleRes -> {
                    openMultiLicenseDialog()
                }
            }
        }
    }

    /**
     * Emitting non-null data shows the dialog. The builder's output replaces any earlier selection
     * state.
     */
    override fun openMultiLicenseDialog() {
        viewModelScope.launch {
            val dialogData = createMultiLicenseDialogAction()
            _multiLicenseDialogData.value = dialogData
        }
    }

    internal fun onGetStarted(card: SubscriptionCard) {
        // In an NA build with no annual offer, the card's own period and price are used. In every
        // other case the selected dialog option supplies them, and nothing happens if no option is
        // selected.
        if (buildConfigWrapper.isNA && !card.isAnnualOfferAvailable) {
            continueToConfirmationScreen(
                type = card.type,
                period = card.subscriptionPeriod,
                price = card.price,
                priceAfterDiscount = if (card.isDiscountOfferAvailable) card.priceAfterDiscount else null,
                currency = card.currency,
                token = card.token
            )
        } else {
            val selectedOption = card.subscriptionDialogData.options.firstOrNull { option -> option.isSelected }
            selectedOption?.let { option ->
                continueToConfirmationScreen(
                    type = card.type,
                    period = option.subscriptionPeriod,
                    price = option.originalPrice,
                    priceAfterDiscount = if (option.isDiscountAvailable) option.priceAfterDiscount else null,
                    currency = option.currency,
                    token = option.token
                )
            }
        }
    }

    /**
     * Multi-license purchases always use the monthly cloud period. The sign-up path passes empty
     * strings for the discounted price and the currency, and carries the license amount and token
     * forward.
     */
    override fun toMultiLicenseConfirmation(option: MultiLicenceOption) {
        if (authRepository.isUserLoggedIn()) {
            toConfirmationScreen(
                type = SubscriptionType.PRO_MULTI_LICENSE,
                period = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
                price = option.totalPrice,
                licenseAmount = option.licenceAmount,
                token = option.token
            )
        } else {
            goTo(ToSignUp(SubscriptionType.PRO_MULTI_LICENSE, SubscriptionPeriod.PRO_CLOUD_MONTHLY, option.totalPrice, "", "", option.token, option.licenceAmount))
        }
    }

    override fun onMultiLicenseOptionSelected(selectedOption: MultiLicenceOption) {
        // Selection is matched by licenceAmount, so every option with the chosen amount becomes
        // selected and all others are cleared. If the dialog is not showing (null), nothing
        // changes.
        _multiLicenseDialogData.update { dialogData ->
            dialogData?.copy(options = dialogData.options.map {
                it.copy(isSelected = it.licenceAmount == selectedOption.licenceAmount)
            })
        }
    }

    override fun cancelMultiLicenseDialog() {
        _multiLicenseDialogData.update { null }
    }

    override fun contactSales() {
        // The contact view is tracked before the email screen opens, with a custom-quote subject.
        TealiumHelper.trackView(
            "Contact Us",
            null
        )
        goTo(
            ToSendEmail(
                textResolver.getString(R.string.emailSubject_customQuote),
                encryptedSharedPreference,
                buildConfigWrapper,
                shouldMailBodyBeEmpty = true
            )
        )
    }

    override fun cancelDialog() {
        _userRequestLiveData.value = CloseBottomDrawer
    }

    override fun onDialogDismissed(currentCard: SubscriptionCard?) {
        // The matching card is found by titleRes. Its selection is restored to the current
        // subscription and its button is disabled, so reopening the dialog starts clean. A null
        // card or no match leaves the cards unchanged but still reposts.
        uiItem.cards.find { it.titleRes == currentCard?.titleRes }?.apply {
            subscriptionDialogData.isBtnEnabled = false
            subscriptionDialogData.options.forEach { option ->
                option.isSelected = option.isCurrentSubscription
            }
        }
        uiItem.isDialogUpdated = true
        uiItem.shouldShowProgressBar = false
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    override fun updateVisibleCardDialog(currentCard: SubscriptionCard?) {
        // currentCard holds the selection made in the dialog. This method copies that selection
        // onto the matching card in subscriptionCards, matched by titleRes. It returns early if
        // products are missing, the card is null, or no card matches.
        if (productDetails.isNullOrEmpty() || currentCard == null) return
        val visibleCard = subscriptionCards.find { it.titleRes == currentCard.titleRes } ?: return

        val selectedDialogOption = currentCard.subscriptionDialogData.options.find {
            it.isSelected
        }

        //update card dialog data for visible card
        selectedDialogOption?.let {
            visibleCard.subscriptionDialogData.isBtnEnabled = true
            // The option is matched by text, and only when both cards have the same type. For
            // example, if "Yearly" is selected on the dialog card, the visible card's "Yearly"
            // option is marked selected.
            visibleCard.subscriptionDialogData.options.find { option ->
                option.text == selectedDialogOption.text && currentCard.type == visibleCard.type
            }?.isSelected = true
        }

        // The current-subscription option is then deselected even if it was just selected above,
        // so only a different period stays chosen.
        visibleCard.subscriptionDialogData.options.find {
            it.isCurrentSubscription
        }?.isSelected = false
    }

    override fun onDialogOptionSelected(option: SubscriptionDialogOption, cardTitleRes: Int) {
        val currentCard = uiItem.cards.find { it.titleRes == cardTitleRes } ?: return
        // Exactly the options whose text equals the chosen text become selected. The option's text
        // must be present in this card, because first() below needs a match.
        currentCard.subscriptionDialogData.options.forEach {
            it.isSelected = it.text == option.text
        }
        val selectedOption = currentCard.subscriptionDialogData.options.first { it.isSelected }
        // The continue button is enabled only when the choice differs from the plan the user
        // already has.
        currentCard.subscriptionDialogData.isBtnEnabled = !selectedOption.isCurrentSubscription
        uiItem.isDialogUpdated = true
        uiItem.shouldShowProgressBar = false
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    fun resetDialogState() {
        // All selections are cleared while the dialog data is kept, so the dialog stays visible.
        // Nothing happens when the dialog is null.
        _multiLicenseDialogData.update { dialogData ->
            dialogData?.copy(options = dialogData.options.map { it.copy(isSelected = false) })
        }
    }

}
