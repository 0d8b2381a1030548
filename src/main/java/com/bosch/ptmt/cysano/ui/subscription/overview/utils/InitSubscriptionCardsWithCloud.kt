/*
 * Builds the ordered list of subscription cards shown on the overview screen from the store
 * product details passed in. invoke looks up each known product by its SKU constant, then picks
 * the North America or world card set based on the build's region flag. Each card comes from its
 * own injected create action, which receives an ActionPayload with the product id and flags.
 * Paid-plan cards appear only when their product details carry a non-empty id, and the basic card
 * is always appended at the end, so the list is never empty.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.utils

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNABasicSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNAProCloudAndExportSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNAProExportSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldBasicSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldProCloudAndExportSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldProExportSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.dev.CreateAffiliatedTestCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.dev.CreateDemoTestCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.multiLicense.CreateMultiLicenseSubscriptionCardAction
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import javax.inject.Inject

/**
 * A stateless action: all its collaborators are constructor-injected and no field changes after
 * construction, so one instance can be invoked repeatedly.
 */
class InitSubscriptionCardsWithCloud @Inject constructor(
    private val buildConfigWrapper: BuildConfigWrapper,
    private val createNAProCloudAndExportSubscriptionCardAction: CreateNAProCloudAndExportSubscriptionCardAction,
    private val createNAProExportSubscriptionCardAction: CreateNAProExportSubscriptionCardAction,
    private val createNABasicSubscriptionCardAction: CreateNABasicSubscriptionCardAction,
    private val createWorldProCloudAndExportSubscriptionCardAction: CreateWorldProCloudAndExportSubscriptionCardAction,
    private val createWorldProExportSubscriptionCardAction: CreateWorldProExportSubscriptionCardAction,
    private val createAffiliatedTestCardAction: CreateAffiliatedTestCardAction,
    private val createDemoTestCardAction: CreateDemoTestCardAction,
    private val createWorldBasicSubscriptionCardAction: CreateWorldBasicSubscriptionCardAction,
    private val createMultiLicenseSubscriptionCardAction: CreateMultiLicenseSubscriptionCardAction
) : SuspendAction<InitSubscriptionCardsWithCloudInput, List<SubscriptionCard>> {

    /**
     * Returns the cards in display order, which is the order of the add calls in the chosen
     * helper.
     */
    override suspend fun invoke(input: InitSubscriptionCardsWithCloudInput): List<SubscriptionCard> {

        // Map lookups return null for any SKU the caller did not include, and the helpers skip the
        // matching card in that case.
        val productDetailsProCloudAndExport =
            input.productDetails[InAppConstantUtils.skuProCloud]
        val productDetailsProExport =
            input.productDetails[InAppConstantUtils.skuProExport]
        // Multi-license, affiliated and demo details are read for every call but are only passed
        // on in the world branch.
        val productDetailsMultiLicense = input.productDetails[InAppConstantUtils.skuMultiLicense3]
        val productDetailsAffiliated = input.productDetails[InAppConstantUtils.skuAffiliatedDebug]
        val productDetailsDemo = input.productDetails[InAppConstantUtils.skuDemoDebug]

        // The region check alone chooses the card set; the NA set never contains multi-license or
        // test cards, whatever the input map holds.
        return if (buildConfigWrapper.isNA) {
            initNACards(
                productDetailsProCloudAndExport,
                productDetailsProExport,
                input.isSubscriptionFromDifferentStore
            )
        } else {
            initWorldCards(
                productDetailsProCloudAndExport,
                productDetailsProExport,
                productDetailsMultiLicense,
                productDetailsAffiliated,
                productDetailsDemo,
                input.isSubscriptionFromDifferentStore
            )
        }
    }

    /**
     * Adds at most two paid cards, then the basic card. For example, if only the pro-export SKU
     * was found, the result is [pro export, basic]. If neither paid SKU was found, it is just
     * [basic].
     */
    private suspend fun initNACards(
        productDetailsProCloudAndExport: ProductDetails?,
        productDetailsProExport: ProductDetails?,
        isPurchaseFromDifferentStore: Boolean
    ): List<SubscriptionCard> = buildList {
        val proCloudId = productDetailsProCloudAndExport?.productId
        // isNullOrEmpty covers both missing product details and a blank productId, so neither
        // produces a card.
        if (!proCloudId.isNullOrEmpty()) {
            // Unlike the export card, this payload sets no isAllowedAgain, so it keeps
            // ActionPayload's default.
            add(
                createNAProCloudAndExportSubscriptionCardAction.invoke(
                    ActionPayload(
                        productId = proCloudId,
                        isPurchaseFromDifferentStore = isPurchaseFromDifferentStore
                    )
                )
            )
        }

        val proExportId = productDetailsProExport?.productId
        if (!proExportId.isNullOrEmpty()) {
            add(
                createNAProExportSubscriptionCardAction.invoke(
                    ActionPayload(
                        productId = proExportId,
                        isPurchaseFromDifferentStore = isPurchaseFromDifferentStore,
                        isAllowedAgain = true
                    )
                )
            )
        }

        // The basic payload has only isAllowedAgain, with no product id or store flag, because
        // this card is not tied to a store product.
        add(
            createNABasicSubscriptionCardAction.invoke(
                ActionPayload(
                    isAllowedAgain = true
                )
            )
        )
    }

    /**
     * Follows the NA pattern but adds the multi-license card, optional debug test cards, and the
     * basic card last. With every SKU present and test cards enabled, the order is pro cloud, pro
     * export, multi-license, affiliated, demo, basic.
     */
    private suspend fun initWorldCards(
        productDetailsProCloudAndExport: ProductDetails?,
        productDetailsProExport: ProductDetails?,
        productDetailsMultiLicense3: ProductDetails?,
        productDetailsAffiliated: ProductDetails?,
        productDetailsDemo: ProductDetails?,
        isPurchaseFromDifferentStore: Boolean
    ): List<SubscriptionCard> = buildList {
        val proCloudId = productDetailsProCloudAndExport?.productId
        if (!proCloudId.isNullOrEmpty()) {
            add(
                createWorldProCloudAndExportSubscriptionCardAction.invoke(
                    ActionPayload(
                        productId = proCloudId,
                        isPurchaseFromDifferentStore = isPurchaseFromDifferentStore,
                    )
                )
            )
        }

        val proExportId = productDetailsProExport?.productId
        if (!proExportId.isNullOrEmpty()) {
            add(
                createWorldProExportSubscriptionCardAction.invoke(
                    ActionPayload(
                        productId = proExportId,
                        isPurchaseFromDifferentStore = isPurchaseFromDifferentStore,
                        isAllowedAgain = true
                    )
                )
            )
        }

        // The multi-license card uses the same rule as the other paid cards: it is added only when
        // its product id is non-empty.
        val multiLicenseId = productDetailsMultiLicense3?.productId
        if (!multiLicenseId.isNullOrEmpty()) {
            add(
                createMultiLicenseSubscriptionCardAction.invoke(
                    ActionPayload(
                        productId = multiLicenseId,
                        isPurchaseFromDifferentStore = isPurchaseFromDifferentStore,
                        isAllowedAgain = true
                    )
                )
            )
        }

        // Both conditions must hold, so a debug build with test cards disabled shows the same
        // cards as a release build.
        if (buildConfigWrapper.isDebug && buildConfigWrapper.areTestSubscriptionCardsEnabled) {
            // Unlike the paid cards, test cards are added even when their product details are
            // missing. The id then falls back to an empty string, and isPurchaseFromDifferentStore
            // is not passed on.
            val affiliatedId = productDetailsAffiliated?.productId ?: ""
            add(
                createAffiliatedTestCardAction.invoke(
                    ActionPayload(
                        productId = affiliatedId,
                        isAllowedAgain = true
                    )
                )
            )

            val demoId = productDetailsDemo?.productId ?: ""
            add(
                createDemoTestCardAction.invoke(
                    ActionPayload(
                        productId = demoId,
                        isAllowedAgain = true
                    )
                )
            )
        }

        // basic card is added last
        add(
            createWorldBasicSubscriptionCardAction.invoke(
                ActionPayload(
                    isAllowedAgain = true
                )
            )
        )
    }
}
