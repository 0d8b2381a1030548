/*
 * Backs a full-screen offer or announcement screen whose content depends on a single deal offer
 * type read from the saved navigation arguments. On each resume it may load a matching promotion
 * target, then builds variant A or variant B UI data and toolbar data for that type and publishes
 * them through the base class live data. Button, toolbar and back callbacks branch on the same
 * type. They persist seen flags or reminder timestamps, send analytics events and emit navigation
 * targets through goTo. The loaded promotion target is the shared state that links display,
 * selection and dismissal tracking.
 */
package com.bosch.ptmt.cysano.ui.milestone

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToPlayStoreForAppUpdate
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionActivity
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.base.ToWeb
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.promotionkit.data.database.LocalSource
import com.bosch.ptmt.promotionkit.main.ExternalPromotionCallback
import com.bosch.ptmt.promotionkit.main.PromotionManager
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.github.michaelbull.result.get
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements both design-variant interaction interfaces, the toolbar start and end interactions
 * and the promotion callback, so every button event from the screen is handled by this one object.
 */
class MilestoneScreenViewModel @Inject constructor(
    private val promotionManager: PromotionManager,
    private val localSource: LocalSource,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(), DesignTypeVariantAInteraction, DesignTypeVariantBInteraction,
    MeonToolbarStartItemInteraction, MeonToolbarEndItemInteraction, ExternalPromotionCallback {

    companion object {
        /**
         * Key under which the deal offer type is read from the saved state handle.
         */
        const val DEAL_OFFER_TYPE = "deal_offer_type"
        /**
         * Promotion id shared by both OfficeOn lookups; each lookup pairs it with one of the two
         * target ids below.
         */
        const val OFFICE_ON_PROMOTION_ID = "officeon-v3-abtest-sequential-fullscreen"
        const val OFFICE_ON_BUSINESS_ID =
            "bosch-officeon.de/v3/fullscreen/corporate-style"
        const val OFFICE_ON_VACATION_ID =
            "bosch-officeon.de/v3/fullscreen/vacation-style"
        /**
         * Compared with the product id of the regular product found for the black deal offer id,
         * to pick the subscription label shown in the black week text.
         */
        const val PRO_CLOUD_AND_EXPORT_PRODUCT_ID = "com.bosch.ptmt.cysano.pro"
        const val PRO_EXPORT_PRODUCT_ID = "com.bosch.ptmt.cysano.pro.export"
        const val BLACK_DEAL_OFFER_ID = "pro-1year-deal-50off"
        /**
         * Inserted as a literal into both the black week headline and the description sentence.
         */
        const val BLACK_DEAL_DISCOUNT = "50%"
    }

    /**
     * Set only in onResume for the two OfficeOn types. For every other type it stays null, so the
     * promotion callbacks below do nothing and the OfficeOn url falls back to empty.
     */
    private var promoTarget: PromotionTarget? = null

    /**
     * Read once at construction as the current value and never observed afterwards. When the
     * argument is absent it is null, and the screen gets variant A with no A data and an empty
     * toolbar title.
     */
    private val dealOfferType = savedStateHandle
        .getLiveData<DealOfferType>(DEAL_OFFER_TYPE).value

    /**
     * One mutable instance is reused on every resume: its fields are overwritten and the same
     * object is posted again.
     */
    private var uiItem = MilestoneScreenUiItem()

    override fun onResume() {
        viewModelScope.launch {
            // Only the OfficeOn types look up a promotion target. When one is found, onShow
            // records a display event on every resume, so returning to the screen counts as
            // another display.
            when(dealOfferType) {
                DealOfferType.OFFICE_ON_BUSINESS ->
                    promoTarget = localSource
                        .getPromoTargetById(OFFICE_ON_PROMOTION_ID, OFFICE_ON_BUSINESS_ID)
                        ?.also { onShow(it) }
                DealOfferType.OFFICE_ON_VACATION ->
                    promoTarget = localSource
                        .getPromoTargetById(OFFICE_ON_PROMOTION_ID, OFFICE_ON_VACATION_ID)
                        ?.also { onShow(it) }
                else -> {}
            }

            // This must run after the lookup above, because the OfficeOn builders read
            // promoTarget's url.
            uiItem.apply {
                designTypeVariantA = getTypeAUiData()
                designTypeVariantB = getTypeBUiData()
                designTypeVariant = getDesignVariantForOfferType()
            }
            _modelLiveData.postValue(ResultUiModel(uiItem))
            // The toolbar is attached to uiItem only after the model has been posted, and it is
            // published separately through its own live data.
            uiItem.meonToolbarData = provideToolbarData()
            _meonToolbarData.value = uiItem.meonToolbarData
        }
    }

    /**
     * Only the title varies by type; the end icon and text are fixed.
     */
    private fun provideToolbarData(): MeonToolbarData {
        val toolbarTitle = getToolbarTitle()
        return MeonToolbarData(
            title = toolbarTitle,
            endIconRes = R.drawable.ic_menu,
            endTextRes = R.string.done,
        )
    }

    private fun getToolbarTitle(): String {
        // The when is exhaustive over the enum plus null, so adding a deal type forces a title to
        // be chosen here.
        return when (dealOfferType) {
            DealOfferType.APP_UPDATE_AVAILABLE -> textResolver.getString(R.string.update_available)
            DealOfferType.PRO_ADVERTISEMENT -> textResolver.getString(R.string.measure_on_pro)
            DealOfferType.OFFICE_ON_BUSINESS -> textResolver.getString(R.string.officeon_try)
            DealOfferType.OFFICE_ON_VACATION -> textResolver.getString(R.string.officeon_try)
            DealOfferType.BLACK_WEEK -> textResolver.getString(R.string.black_week)
            DealOfferType.PRO_WALL_OBJECTS_FEATURE,
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> textResolver.getString(R.string.titleBar_newPROFeature)
            null -> ""
        }
    }

    private fun getTypeAUiData(): DesignTypeVariantAUiData? {
        // Returns data for the five variant-A types. Update and black week return null because
        // they use variant B.
        return when (dealOfferType) {
            DealOfferType.PRO_ADVERTISEMENT -> provideProAdvertisementUiData()
            DealOfferType.PRO_WALL_OBJECTS_FEATURE -> provideProWallObjectsFeatureUiData()
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> provideProRoomObjectsFeatureUiData()
            DealOfferType.OFFICE_ON_BUSINESS -> provideOfficeOnBusinessUiData()
            DealOfferType.OFFICE_ON_VACATION -> provideOfficeOnVacationUiData()
            else -> null
        }
    }
    private fun getTypeBUiData(): DesignTypeVariantBUiData? {
        return when (dealOfferType) {
            DealOfferType.APP_UPDATE_AVAILABLE -> provideAppUpdateAvailableUiData()
            DealOfferType.BLACK_WEEK -> provideBlackDealData()
            else -> null
        }
    }

    /**
     * Must agree with the two builders above: each type maps to the variant whose builder returns
     * non-null data. Null maps to A, whose data is then also null.
     */
    private fun getDesignVariantForOfferType(): DesignTypeVariant {
        return when (dealOfferType) {
            DealOfferType.APP_UPDATE_AVAILABLE -> DesignTypeVariant.DESIGN_TYPE_B
            DealOfferType.PRO_ADVERTISEMENT -> DesignTypeVariant.DESIGN_TYPE_A
            DealOfferType.PRO_WALL_OBJECTS_FEATURE -> DesignTypeVariant.DESIGN_TYPE_A
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> DesignTypeVariant.DESIGN_TYPE_A
            DealOfferType.OFFICE_ON_BUSINESS -> DesignTypeVariant.DESIGN_TYPE_A
            DealOfferType.OFFICE_ON_VACATION -> DesignTypeVariant.DESIGN_TYPE_A
            DealOfferType.BLACK_WEEK -> DesignTypeVariant.DESIGN_TYPE_B
            null -> DesignTypeVariant.DESIGN_TYPE_A
        }
    }

    private fun provideBlackDealData(): DesignTypeVariantBUiData {
        // Fixed start and end of the black week offer period
        val startDate = LocalDate.of(2025, 11, 23).toString()
        // LocalDate.toString yields ISO yyyy-MM-dd text, which is passed as-is into the formatted
        // sentence.
        val endDate = LocalDate.of(2025, 12, 1).toString()
        val discount = BLACK_DEAL_DISCOUNT
        val deal_str = textResolver.getString(R.string.headline_unlockPremiumAndSaveBig)
        // The second format argument is the app name, a space and the subscription label. When no
        // label matches, it becomes the app name followed by a trailing space.
        val saveXOnAnnualXSubscription = textResolver.getString(R.string.saveXOnAnnualXSubscription, discount, textResolver.getString(R.string.app_name) + " " +decideSubscriptionType(), startDate, endDate)

        // The description is the savings sentence followed by the unlock headline string, joined
        // by a single space.
        return DesignTypeVariantBUiData(
            imageRes = R.drawable.ic_black_deal,
            title = textResolver.getString(R.string.blackWeekDeal_upToXOff, discount),
            description = "$saveXOnAnnualXSubscription $deal_str",
            primaryBtnRes = R.string.button_upgradeToPRO,
            secondaryBtnRes = R.string.got_it,
            dealOfferType = DealOfferType.BLACK_WEEK
        )
    }

    private fun decideSubscriptionType(): String {
        // get() yields null when the repository returns a failure, and the product itself may also
        // be null. Either case falls through to the empty label.
        val regularProduct = regularProductRepository.getRegularProductByOfferId(BLACK_DEAL_OFFER_ID).get()
        if (regularProduct?.productId == PRO_CLOUD_AND_EXPORT_PRODUCT_ID)
            return textResolver.getString(R.string.subscription_proCloudAndExport)
        else if (regularProduct?.productId == PRO_EXPORT_PRODUCT_ID)
            return textResolver.getString(R.string.subscription_proExport)
        return ""
    }

    private fun provideOfficeOnBusinessUiData(): DesignTypeVariantAUiData {
        val dealOfferType: DealOfferType = DealOfferType.OFFICE_ON_BUSINESS

        // setOf keeps insertion order, so the bullets iterate in the order written here.
        val item_list = setOf(
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.officeon_createQuotesInvoices
            ),
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.officeon_schedule),
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.officeon_document),
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.officeon_material)
        )

        // Empty when no promotion target was found; learnMore later receives this url from the UI.
        val url = promoTarget?.url ?: ""

        return DesignTypeVariantAUiData(
            imageOrAnimationRes = R.drawable.officeon_business,
            titleRes = R.string.officeon_tryFreeForXMonths,
            items = item_list,
            btnRes = R.string.learn_more,
            btnBackgroundRes = R.color.boschBlue50,
            dealOfferType = dealOfferType,
            url = url
        )
    }

    /**
     * Differs from the business variant by adding a caption with its background colour and a
     * pressed colour for the primary button.
     */
    private fun provideOfficeOnVacationUiData(): DesignTypeVariantAUiData {
        val dealOfferType: DealOfferType = DealOfferType.OFFICE_ON_VACATION
        val item_list = setOf(
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.officeon_bestSoftware),
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.officeon_saveUpToXTime
            ),
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.officeon_createQuotesSchedule
            )
        )

        val url = promoTarget?.url ?: ""
        return DesignTypeVariantAUiData(
            imageOrAnimationRes = R.drawable.officeon_vacation,
            labelRes = R.string.officeon_monthsFreeTrial,
            labelBackgroundRes = R.color.special_offer_background,
            titleRes = R.string.officeon_moreVacation,
            items = item_list,
            btnRes = R.string.learn_more,
            btnBackgroundRes = R.color.special_offer_background,
            btnPressedColorRes = R.color.special_offer_background_pressed,
            dealOfferType = dealOfferType,
            url = url
        )
    }
    private fun provideProAdvertisementUiData(): DesignTypeVariantAUiData {
        // The property getter queries repositories on every access, so it is read once into a
        // local.
        val isTrialAvailable = isTrialAvailable
        val proAdvertisementDismissed =
            if (isTrialAvailable)
                R.string.btn_tryPROForFree
            else
                R.string.get_measureon_pro
        val dealOfferType: DealOfferType = DealOfferType.PRO_ADVERTISEMENT
        val item_list = setOf(
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.bullet_3PROPlan),
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.bullet_extraCloudStorage),
            DesignTypeVariantItemUiData(R.drawable.ic_checkmark, R.string.bullet_exportFull),
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.bullet_diagonalsAndSlopedWalls
            )
        )
        return DesignTypeVariantAUiData(
            imageOrAnimationRes = R.drawable.rocket_animation,
            titleRes = R.string.title_elevateYourWorkflow,
            btnRes = proAdvertisementDismissed,
            btnBackgroundRes = R.color.boschBlue50,
            dealOfferType = dealOfferType,
            items = item_list
        )
    }
    /**
     * Reads the locally stored user configuration to decide whether the upgrade button is offered.
     */
    private fun provideProWallObjectsFeatureUiData(): DesignTypeVariantAUiData {
        val userConfiguration = userRepository.getLocalUserConfiguration().get()
        // Any missing link in the chain passes null to SubscriptionType.from.
        val subscriptionType = SubscriptionType.from(userConfiguration?.userSubscriptionData?.subscription?.type)
        // Is 0 rather than a string resource when the user already has a PRO account or is a PRO
        // multi-license assignee; otherwise it offers the PRO upgrade.
        val primaryButtonText = if(!encryptedSharedPreference.isProAccount && !subscriptionType.isProMultiLicenseAssignee) R.string.get_measureon_pro else 0
        val dealOfferType: DealOfferType = DealOfferType.PRO_WALL_OBJECTS_FEATURE
        val item_list = setOf(
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.feature_placeOnWalls
            ),
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.feature_renameRepositionResize
            )
        )

        return DesignTypeVariantAUiData(
            imageOrAnimationRes = R.drawable.ic_pro_wall_objects_milestone_screen,
            titleRes = R.string.feature_addAndEditObjects,
            btnRes = primaryButtonText,
            secondaryBtnRes = R.string.got_it,
            btnBackgroundRes = R.color.boschBlue50,
            dealOfferType = dealOfferType,
            items = item_list
        )
    }

    /**
     * Same logic as the wall-objects builder; only the icon and the first bullet differ.
     */
    private fun provideProRoomObjectsFeatureUiData(): DesignTypeVariantAUiData {
        val userConfiguration = userRepository.getLocalUserConfiguration().get()
        val subscriptionType = SubscriptionType.from(userConfiguration?.userSubscriptionData?.subscription?.type)
        val primaryButtonText = if(!encryptedSharedPreference.isProAccount && !subscriptionType.isProMultiLicenseAssignee) R.string.get_measureon_pro else 0
        val dealOfferType: DealOfferType = DealOfferType.PRO_ROOM_OBJECTS_FEATURE
        val item_list = setOf(
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.feature_placeOnRooms
            ),
            DesignTypeVariantItemUiData(
                R.drawable.ic_checkmark,
                R.string.feature_renameRepositionResize
            )
        )

        return DesignTypeVariantAUiData(
            imageOrAnimationRes = R.drawable.ic_pro_room_objects_milestone_screen,
            titleRes = R.string.feature_addAndEditObjects,
            btnRes = primaryButtonText,
            secondaryBtnRes = R.string.got_it,
            btnBackgroundRes = R.color.boschBlue50,
            dealOfferType = dealOfferType,
            items = item_list
        )
    }

    // A trial is offered unless a logged-in, non-free user already owns a PRO purchase
    private val isTrialAvailable: Boolean
        get() {
            val userLoggedIn = authRepository.isUserLoggedIn()
            val isSkuAvailable =
                (encryptedSharedPreference.isProCloudPurchaseSku ||
                        encryptedSharedPreference.isProCloudMultiLicenseSku ||
                        encryptedSharedPreference.isProExportPurchaseSku)
            // Always false when logged out, so a logged-out user never takes the early return
            // below.
            val isSubscriptionTypeFreeAccount = userLoggedIn &&
                SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount
            // Example: logged in, with the export purchase SKU flag set and a non-free
            // subscription type, gives false without any repository query. A logged-in free
            // account with a SKU flag falls through to the per-product check.
            if (userLoggedIn && isSkuAvailable && !isSubscriptionTypeFreeAccount) {
                return false
            }
            // The first product whose trial lookup returns true wins. A null result, from a
            // failure or an unknown answer, counts as no trial.
            for (productId in listOf(InAppConstantUtils.skuProCloud, InAppConstantUtils.skuProExport)) {
                val isTrialAvailable =
                    regularProductRepository.isTrialAvailableForRegularProductId(productId).get()
                if (isTrialAvailable == true) {
                    return true
                }
            }
            return false
        }

    private fun provideAppUpdateAvailableUiData(): DesignTypeVariantBUiData =
        DesignTypeVariantBUiData(
            imageRes = R.drawable.app_update_available,
            title = textResolver.getString(R.string.app_name) + " " +
                textResolver.getString(R.string.update_availableV2),
            description = textResolver.getString(R.string.description_updateNowAndroid),
            primaryBtnRes = R.string.btn_updateGooglePlay,
            secondaryBtnRes = R.string.remindMeLater,
            dealOfferType = DealOfferType.APP_UPDATE_AVAILABLE
        )

    /**
     * Only update and black week react to the primary button here; every other type is ignored.
     */
    override fun onPrimaryButtonClick(dealOfferType: DealOfferType) {
        when (dealOfferType) {
            DealOfferType.APP_UPDATE_AVAILABLE -> {
                TealiumHelper.trackEvent(
                    "Update Available Screen",
                    "Update in Google Play"
                )
                // Reset to 0, whereas "remind me later" and closing the screen store the current
                // time.
                appSharedPreference.previousScreenShownTime = 0L
                goTo(ToPlayStoreForAppUpdate)
            }
            DealOfferType.BLACK_WEEK -> goTo(ToSubscriptionActivity())
            else -> {}
        }
    }

    /**
     * Each acting branch ends the screen. The feature branches also persist that their
     * announcement has been seen.
     */
    override fun onSecondaryButtonClick(dealOfferType: DealOfferType) {
        when (dealOfferType) {
            DealOfferType.APP_UPDATE_AVAILABLE -> {
                TealiumHelper.trackEvent(
                    "Update Available Screen",
                    "Remind me Later"
                )
                appSharedPreference.previousScreenShownTime = System.currentTimeMillis()
                goTo(ToFinish)
            }
            DealOfferType.PRO_WALL_OBJECTS_FEATURE -> {
                appSharedPreference.isProWallObjectsFeatureShown = true
                goTo(ToFinish)
            }
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> {
                appSharedPreference.isProRoomObjectsFeatureShown = true
                goTo(ToFinish)
            }
            // Black week stores nothing and simply closes.
            DealOfferType.BLACK_WEEK -> goTo(ToFinish)
            else -> {}
        }
    }

    /**
     * Branches on the view model's own deal offer type, not on anything derived from url.
     */
    override fun learnMore(url: String) {
        when (dealOfferType) {
            DealOfferType.PRO_ADVERTISEMENT -> {
                appSharedPreference.isProAdvertisementDismissed = true
                goTo(ToSubscriptionActivity())
            }
            DealOfferType.PRO_WALL_OBJECTS_FEATURE,
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> goTo(ToSubscriptionActivity())
            else -> {
                promoTarget?.let { onSelected(it) }
                // Two navigation events are emitted in order: the web target first, then finishing
                // this screen.
                goTo(ToWeb(url))
                goTo(ToFinish)
            }
        }
    }

    /**
     * Closing from the start item tracks a dismissal when a target exists and persists the
     * per-type flag. It always finishes, including for black week, which stores nothing.
     */
    override fun onStartItemTap() {
        promoTarget?.let { onDismissed(it) }
        when (dealOfferType) {
            DealOfferType.PRO_ADVERTISEMENT -> {
                appSharedPreference.isProAdvertisementDismissed = true
            }
            DealOfferType.PRO_WALL_OBJECTS_FEATURE -> {
                appSharedPreference.isProWallObjectsFeatureShown = true
            }
            DealOfferType.PRO_ROOM_OBJECTS_FEATURE -> {
                appSharedPreference.isProRoomObjectsFeatureShown = true
            }
            DealOfferType.APP_UPDATE_AVAILABLE -> {
                appSharedPreference.previousScreenShownTime = System.currentTimeMillis()
            }
            else -> {}
        }
        goTo(ToFinish)
    }

    /**
     * Always opens the user account screen, regardless of the deal type.
     */
    override fun onEndItemTap() {
        goTo(ToUserAccountActivityFromHome)
    }

    /**
     * Only records a dismissal. It sets no per-type flags and emits no navigation event.
     */
    fun onBackPressed() {
        promoTarget?.let { onDismissed(it) }
    }

    override fun onShow(target: PromotionTarget) {
        // Display tracking does not save a dismissal date, unlike selection and dismissal.
        trackPromotionDisplay(target.id)
    }

    override fun onSelected(target: PromotionTarget) {
        trackPromotionSelection(target.id)
        // Selection and dismissal both save a dismissal date through the promotion manager.
        promotionManager.saveDismissalDate()
    }

    override fun onDismissed(target: PromotionTarget) {
        trackPromotionDismissal(target.id)
        promotionManager.saveDismissalDate()
    }

    /**
     * Each tracking method sends a one-entry map under the same "Ad - Home" event. The key names
     * the action and the value is the target id.
     */
    fun trackPromotionDisplay(targetId: String) {
        val eventMap = mutableMapOf<String, String>()
        eventMap["DidShow - Banner - Top"] = targetId
        TealiumHelper.trackEvent("Ad - Home", eventMap)
    }

    fun trackPromotionSelection(targetId: String) {
        val eventMap = mutableMapOf<String, String>()
        eventMap["Selected - Banner - Top"] = targetId
        TealiumHelper.trackEvent("Ad - Home", eventMap)
    }

    fun trackPromotionDismissal(targetId: String) {
        val eventMap = mutableMapOf<String, String>()
        eventMap["Dismissed - Banner - Top"] = targetId
        TealiumHelper.trackEvent("Ad - Home", eventMap)
    }
}
