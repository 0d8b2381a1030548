/*
 * Builds and maintains the subscription screen state as one mutable SubscriptionUiItem, which the
 * code edits in place and re-posts to _modelLiveData wrapped in SuccessResult. The flow starts
 * when onProductsLoaded receives the product map. Depending on the app configuration type, it
 * builds either an export-only card list or the full list, carries over any dialog selection from
 * the previously shown card, and publishes the result through updateCards. User actions come back
 * through the SubscriptionListener callbacks, which update option selection, navigate with goTo to
 * confirmation or sign-up, or set dialog states on _userRequestLiveData.
 */
package com.bosch.ptmt.cysano.ui.iap.overview

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails as AppContext
import com.github.michaelbull.result.unwrap
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper as ClockProvider
import app.ui.dialog.DismissDialogState
import app.ui.dialog.FlagDialogState
import app.ui.dialog.NoneDialogState
import kotlinx.coroutines.launch
import app.navigation.SignUpNavigation
import app.navigation.SubscriptionConfirmationAction
import app.navigation.SuccessResult
import app.cloud.dialogs.ProCloudDialogParams as CreateNABasicSubscriptionCardAction
import app.cloud.dialogs.ProCloudDialogFactory as CreateNAProCloudAndExportSubscriptionCardAction
import app.cloud.dialogs.ProExportDialogFactory as CreateNAProExportSubscriptionCardAction
import app.util.StringResolver
import app.result.Failure
import app.result.ResultSuccess
import subscription.ActionPayload
import subscription.SubscriptionCard
import subscription.SubscriptionDialogOption
import subscription.SubscriptionListener
import subscription.SubscriptionType
import subscription.SubscriptionUiItem
import app.sync.subscription.SubscriptionDataSync
import app.subscription.actions.ProExportDialogFactory as CreateAffiliatedTestCardAction
import app.subscription.actions.CreateDemoTestCardAction
import subscription.world.BasicSubscriptionCardProvider
import subscription.world.CreateWorldProCloudAndExportSubscriptionCardAction
import subscription.world.CreateWorldProExportSubscriptionCardAction

/**
 * Subscription view model.
 */
class SubscriptionViewModel constructor(
    private val appRepository: AppRepository,
    encryptedSharedPreference: EncryptedSharedPreference,
    private val createWorldBasicSubscriptionCardAction: BasicSubscriptionCardProvider,
    private val createWorldProExportSubscriptionCardAction: CreateWorldProExportSubscriptionCardAction,
    private val createWorldProCloudAndExportSubscriptionCardAction: CreateWorldProCloudAndExportSubscriptionCardAction,
    createNABasicSubscriptionCardAction: CreateNABasicSubscriptionCardAction,
    createNAProExportSubscriptionCardAction: CreateNAProExportSubscriptionCardAction,
    createNAProCloudAndExportSubscriptionCardAction: CreateNAProCloudAndExportSubscriptionCardAction,
    createAffiliatedTestCardAction: CreateAffiliatedTestCardAction,
    private val createDemoTestCardAction: CreateDemoTestCardAction,
    val resourceProvider: StringResolver,
    private val loginStatusProvider: SubscriptionDataSync,
    buildConfigWrapper: ClockProvider
) : BaseViewModel(), SubscriptionListener {

    /**
     * Holds the last map passed to onProductsLoaded, including null or empty ones. It is assigned
     * before any branching, so it reflects the latest callback even when no cards are built.
     */
    var products: Map<String, AppContext>? = null

    override fun onProductsLoaded(
        products: Map<String, AppContext>?,
        selectedCard: SubscriptionCard?
    ) {
        this.products = products
        // With no products there is nothing to list, so the progress bar and content are hidden
        // and first-launch is cleared; the existing cards list is left as it was.
        if (products.isNullOrEmpty()) {
            cardsState.shouldShowProgressBar = false
            cardsState.isContentVisible = false
            cardsState.isFirstScreenLaunch = false
            _modelLiveData.postValue(SuccessResult(cardsState))
        } else {
            // Only the three configuration types in this set get the export-only list, which holds
            // the export card plus basic; any other configType gets the full list.
            val africanVersions = setOf("type2", "type3", "type4")
            // The configuration is loaded synchronously on the calling thread, and unwrap throws
            // if the repository returns an error instead of a configuration.
            val config: AppConfiguration = appRepository.loadAppConfiguration().unwrap()
            // The card builders are suspend functions, so building runs in viewModelScope and the
            // cards are published later by updateCards.
            viewModelScope.launch {
                if (config.configType in africanVersions) {
                    loadExportCards(products, selectedCard)
                } else {
                    loadProCards(products, selectedCard)
                }
            }
        }
    }

    /**
     * Set to true just before each navigation in onCardSelected; nothing in this class sets it
     * back to false.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * The single state object shared by every callback. The progress bar starts visible only if
     * the network was connected at construction, so an offline start shows no spinner.
     */
    val cardsState: SubscriptionUiItem = SubscriptionUiItem(
            toolbarTitleRes = R.string.subscription,
            isConnectedToNetwork = isNetworkConnected(),
            shouldShowProgressBar = isNetworkConnected()
    )

    init {
        // The view model is built by hand, so the base's preference and build fields are set here.
        this.encryptedSharedPreference = encryptedSharedPreference
        this.buildConfigWrapper = buildConfigWrapper
        // Content is visible only if cards already exist and the network is up. The initial post
        // lets observers render before any products arrive.
        cardsState.isContentVisible = cardsState.cards.isNotEmpty() && isNetworkConnected()

        _modelLiveData.postValue(SuccessResult(cardsState))
    }

    override fun onOptionSelected(
        option: SubscriptionDialogOption,
        @StringRes titleRes: Int
    ) {
        // Precondition: a card with this titleRes must exist, or first throws
        // NoSuchElementException. That card's dialog data is changed in place.
        cardsState.cards.first { it.titleRes == titleRes }.subscriptionDialogData.let {
            // Selection is exclusive and matched by text. For example, picking an option whose
            // text differs from a previously selected one clears the old option and marks the new
            // one.
            it.options.forEach { opt ->
                opt.isSelected = opt.text == option.text
            }

            // Throws if no option text matched. The button is enabled only when the chosen option
            // is not the user's current subscription.
            it.options.first {
                it.isSelected
            }.also { opt ->
                it.isBtnEnabled = !opt.isCurrentSubscription
                // isDialogUpdated marks this post as a dialog refresh rather than a new card list.
                cardsState.isDialogUpdated = true
                cardsState.shouldShowProgressBar = false
                _modelLiveData.postValue(SuccessResult(cardsState))
            }
        }
    }

    private suspend fun loadProCards(
        products: Map<String, AppContext>,
        selectedCard: SubscriptionCard?
    ) {
        // A missing key yields null, and loadWorldCards then skips the matching card.
        val proCloudProduct = products["com.bosch.ptmt.cysano.pro"]
        val proExportProduct = products["com.bosch.ptmt.cysano.pro.export"]
        val slsProduct = products["sls.com.bosch.ptmt.cysano.pro"]

        val demoTestProduct = products["demo.com.bosch.ptmt.cysano"]

        // Cards are collected in a fixed order: pro cloud, then pro export (each only if its
        // product exists), then basic, which is always added.
        val tempCards = arrayListOf<SubscriptionCard>()
        loadWorldCards(
                proCloudProduct = proCloudProduct,
                cards = tempCards,
                proExportProduct = proExportProduct,
                slsProduct = slsProduct,
                demoTestProduct = demoTestProduct
        )

        // A non-null selectedCard means a dialog was open during the reload. Its selection is
        // carried to the rebuilt card with the same titleRes, and first throws if the rebuilt list
        // lacks that card, for example when its product is missing from the map.
        if (selectedCard != null) {
            val tempCard = tempCards.first {
                it.titleRes == selectedCard.titleRes
            }
            // The previously selected option is found again by text in the rebuilt card. The
            // button is enabled, and first throws if no rebuilt option has that text.
            selectedCard.subscriptionDialogData.options.firstOrNull { it.isSelected }
                    ?.let { selectedOpt ->
                        tempCard.subscriptionDialogData.apply {
                            isBtnEnabled = true
                            options.first {
                                it.text == selectedOpt.text && tempCard.type == selectedCard.type
                            }.isSelected = true
                        }
                    }

            // This runs after the copy, so an option marked as the current subscription ends up
            // unselected even if it was the one carried over; isBtnEnabled keeps the value set
            // above.
            tempCard.subscriptionDialogData.run {
                options.firstOrNull { it.isCurrentSubscription }?.let {
                    it.isSelected = false
                }
            }
        }

        // updateDialog is true only on a fresh load, meaning no selectedCard. With a restored
        // selection, updateCards sets isDialogUpdated to true.
        updateCards(tempCards, selectedCard == null)
    }

    private suspend fun loadExportCards(
        products: Map<String, AppContext>,
        selectedCard: SubscriptionCard?
    ) {
        // Only the export product is looked up here. addProductCard adds the basic card after it
        // without isCloudSupported.
        val proExportProduct = products["com.bosch.ptmt.cysano.pro.export"]
        val tempCards = arrayListOf<SubscriptionCard>()
        addProductCard(product = proExportProduct, cards = tempCards)

        // Same selection carry-over as in loadProCards, with the same throwing cases.
        if (selectedCard != null) {
            val tempCard = tempCards.first {
                it.titleRes == selectedCard.titleRes
            }
            selectedCard.subscriptionDialogData.options.firstOrNull { it.isSelected }
                    ?.let { selectedOpt ->
                        tempCard.subscriptionDialogData.apply {
                            isBtnEnabled = true
                            options.first {
                                it.text == selectedOpt.text && tempCard.type == selectedCard.type
                            }.isSelected = true
                        }
                    }

            tempCard.subscriptionDialogData.run {
                options.firstOrNull { it.isCurrentSubscription }?.let {
                    it.isSelected = false
                }
            }
        }

        updateCards(tempCards, selectedCard == null)
    }

    /**
     * Replaces the card list wholesale. isDialogUpdated is the inverse of updateDialog, so a
     * restore (false) posts true. Content stays hidden when offline even with cards: two cards but
     * no network gives isContentVisible false.
     */
    private fun updateCards(cards: List<SubscriptionCard>, updateDialog: Boolean) {
        cardsState.isDialogUpdated = !updateDialog
        cardsState.cards = cards
        cardsState.shouldShowProgressBar = false
        cardsState.isContentVisible = cards.isNotEmpty() && isNetworkConnected()
        cardsState.isFirstScreenLaunch = false
        _modelLiveData.postValue(SuccessResult(cardsState))
    }

    override fun onCardSelected(card: SubscriptionCard, openedFromDialog: Boolean) {
        // The button text resource decides the action. A tap from the dialog uses the dialog's
        // button, and a tap on the card uses the card's own button.
        val btnRes = if (openedFromDialog) card.subscriptionDialogData.btnRes else card.btnRes
        when (btnRes) {
            R.string.getStarted -> {
                card.subscriptionDialogData.run {
                    when (card.type) {
                        SubscriptionType.PRO_CLOUD,
                        SubscriptionType.PRO_EXPORT -> {
                            // Without a selected option nothing happens, and loading is not set.
                            val selectedOption = options.firstOrNull { it.isSelected }
                            selectedOption?.let {
                                when (card.type) {
                                    SubscriptionType.PRO_CLOUD -> {
                                        loading.postValue(true)
                                        // A logged-in user goes straight to confirmation with the
                                        // plan period, price and currency. Otherwise sign-up is
                                        // opened carrying the same plan details.
                                        if (connectionLiveData.isUserLoggedIn()) {
                                            goTo(
                                                    SubscriptionConfirmationAction(
                                                            subscriptionType = card.type,
                                                            selectedOption.subscriptionPeriod,
                                                            planPrice = selectedOption.price,
                                                            planCurrency = selectedOption.currency
                                                    )
                                            )
                                        } else {
                                            goTo(
                                                    SignUpNavigation(
                                                            planPeriod = selectedOption.subscriptionPeriod,
                                                            planPrice = selectedOption.price,
                                                            planCurrency = selectedOption.currency
                                                    )
                                            )
                                        }
                                    }

                                    // Pro export needs no login check and always goes to
                                    // confirmation.
                                    SubscriptionType.PRO_EXPORT -> {
                                        loading.postValue(true)
                                        goTo(
                                                SubscriptionConfirmationAction(
                                                        subscriptionType = card.type,
                                                        selectedOption.subscriptionPeriod,
                                                        planPrice = selectedOption.price,
                                                        planCurrency = selectedOption.currency
                                                )
                                        )
                                    }

                                    else -> return
                                }

                            }
                        }

                        else -> Unit
                    }
                }
            }

            // Opens sign-up with no plan, so period, price and currency are all null.
            R.string.SingleKeyID_ContinueWithSingleKeyID -> {
                loading.postValue(true)
                goTo(
                        SignUpNavigation(
                                planPeriod = null,
                                planPrice = null,
                                planCurrency = null
                        )
                )
            }

            R.string.subscription_selectPaymentPeriod -> {
                // Uses value (setValue) rather than postValue, so this callback must run on the
                // main thread.
                _userRequestLiveData.value = DismissDialogState
            }

            else -> {
            }
        }
    }

    override fun cancel() {
        // Cancelling resets the dialog request to the none state.
        _userRequestLiveData.value =
                NoneDialogState
    }

    override fun restoreExistingSubscription() {
        viewModelScope.launch {
            // loginStatusProvider is called as a function inside viewModelScope, whose main-thread
            // dispatcher makes the later value assignments legal.
            val result = loginStatusProvider()
            when (result) {
                is ResultSuccess -> {
                    // On success, the returned value becomes the dialog flag as is.
                    _userRequestLiveData.value = FlagDialogState(result.value)
                }

                is Failure -> {
                    // A failure is reported as a false flag, so the dialog still gets an answer.
                    _userRequestLiveData.value = FlagDialogState(false)
                }
            }
        }
    }

    /**
     * Builds the export-only list by adding the export card when its product exists, then the
     * basic card.
     */
    private suspend fun addProductCard(
        product: AppContext?,
        cards: ArrayList<SubscriptionCard>
    ) {
        product?.let { expContext ->
            createWorldProExportSubscriptionCardAction.invoke(
                    payload = ActionPayload(
                            productDetails = expContext
                    )
            ).let {
                cards.add(it)
            }
        }

        // The basic card needs no product, so it is built from a default payload and is always
        // added.
        createWorldBasicSubscriptionCardAction.buildSubscriptionCard(
                ActionPayload()
        ).let {
            cards.add(it)
        }
    }

    /**
     * Builds the full list. Unlike addProductCard, both the export card and the basic card get
     * isCloudSupported = true.
     */
    private suspend fun loadWorldCards(
        proCloudProduct: AppContext?,
        cards: ArrayList<SubscriptionCard>,
        proExportProduct: AppContext?,
        slsProduct: AppContext?,
        demoTestProduct: AppContext?
    ) {
        // The pro cloud card is added only when its product exists, and it is built from that
        // product's details.
        proCloudProduct?.let { expContext ->
            createWorldProCloudAndExportSubscriptionCardAction.invoke(
                    payload = ActionPayload(
                            productDetails = expContext
                    )
            ).let {
                cards.add(it)
            }
        }

        proExportProduct?.let { expContext ->
            createWorldProExportSubscriptionCardAction.invoke(
                    payload = ActionPayload(
                            productDetails = expContext,
                            isCloudSupported = true
                    )
            ).let {
                cards.add(it)
            }
        }

        createWorldBasicSubscriptionCardAction.buildSubscriptionCard(
                ActionPayload(
                        isCloudSupported = true
                )
        ).let {
            cards.add(it)
        }
    }
}
