/*
 * Builds the ordered list of subscription cards from a map of billing product details keyed by
 * product id. invoke looks up the Pro Export entry and hands it to the NA or World helper, chosen
 * by the build flag. Both helpers follow the same pattern: a Pro Export card first, added only
 * when that entry has a non-empty product id, then a Basic card that is always added. The result
 * therefore holds one or two cards.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.utils

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNABasicSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNAProExportSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldBasicSubscriptionCardAction
import com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldProExportSubscriptionCardAction
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import javax.inject.Inject

/**
 * Takes one card builder per region and card kind; a single call runs only the two builders for
 * the current build's region.
 */
class InitSubscriptionCardsWithoutCloud @Inject constructor(
    private val buildConfigWrapper: BuildConfigWrapper,
    private val createWorldBasicSubscriptionCardAction: CreateWorldBasicSubscriptionCardAction,
    private val createWorldProExportSubscriptionCardAction: CreateWorldProExportSubscriptionCardAction,
    private val createNABasicSubscriptionCardAction: CreateNABasicSubscriptionCardAction,
    private val createNAProExportSubscriptionCardAction: CreateNAProExportSubscriptionCardAction
) : SuspendAction<Map<String, ProductDetails>, List<SubscriptionCard>> {

    /**
     * Entries other than the Pro Export key are ignored; an empty map yields just the Basic card.
     */
    override suspend fun invoke(input: Map<String, ProductDetails>): List<SubscriptionCard> {
        // Retrieve the ProductDetails of the Pro Export subscription.
        val productDetailsProExport =
            input[InAppConstantUtils.skuProExport]

        // Initialize the subscription cards based on the current region.
        val subscriptionCards = if (buildConfigWrapper.isNA) {
            initNACards(
                productDetailsProExport = productDetailsProExport
            )
        } else {
            initWorldCards(
                productDetailsProExport = productDetailsProExport
            )
        }
        return subscriptionCards
    }

    /**
     * Initializes a list of all available Cards for the North America Build
     *
     * @return List of Cards
     */
    private suspend fun initNACards(
        productDetailsProExport: ProductDetails?
    ): List<SubscriptionCard> {
        val subscriptionCards = buildList<SubscriptionCard> {
            // A missing entry, a null product id or an empty one all skip the Pro Export card
            // without error; the id itself goes into the payload.
            productDetailsProExport?.productId?.let { skuId ->
                if (skuId.isNotEmpty()) {
                    add(
                        createNAProExportSubscriptionCardAction.invoke(
                            ActionPayload(productId = skuId)
                        )
                    )
                }
            }
            // Basic uses a default payload with no sku and comes last, so an input whose Pro
            // Export id is "p" yields [ProExport(p), Basic], while an empty id yields [Basic].
            add(
                createNABasicSubscriptionCardAction.invoke(ActionPayload())
            )
        }
        return subscriptionCards
    }

    /**
     * Initializes a list of all available Cards for the World Build
     *
     * @return List of Cards
     */
    private suspend fun initWorldCards(
        productDetailsProExport: ProductDetails?
    ): List<SubscriptionCard> {
        val subscriptionCards = buildList<SubscriptionCard> {
            // Same null and empty-id rules as the NA helper, so both regions return the same card
            // order.
            productDetailsProExport?.productId?.let { skuId ->
                if (skuId.isNotEmpty()) {
                    add(
                        createWorldProExportSubscriptionCardAction.invoke(
                            ActionPayload(productId = skuId)
                        )
                    )
                }
            }
            // The World Basic card is added unconditionally, so the list is never empty.
            add(
                createWorldBasicSubscriptionCardAction.invoke(ActionPayload())
            )
        }
        return subscriptionCards
    }
}
