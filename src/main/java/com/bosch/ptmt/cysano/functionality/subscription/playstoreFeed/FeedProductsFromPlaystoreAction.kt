/*
 * Mirrors the product catalogue returned by the Play Store into local storage after a billing
 * query. invoke first records in encrypted preferences whether either of two key subscription
 * products was returned. It then clears both product repositories and rebuilds them from every
 * subscription offer of every product. Each offer goes to exactly one feed action: multi-license,
 * affiliated purchase, plain base plan or offer-specific. The deletion has to finish before any
 * feeding, so stored rows always reflect only the latest query.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import javax.inject.Inject

class FeedProductsFromPlaystoreAction @Inject constructor(
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val regularProductRepository: RegularProductRepository,
    private val multiLicenseProductRepository: MultiLicenseProductRepository,
    private val feedRegularProductsAction: FeedRegularProductsAction,
    private val feedMultiLicenseProductsAction: FeedMultiLicenseProductsAction,
    private val feedRegularProductsWithDiscountAction: FeedRegularProductsWithDiscountAction,
    private val feedRegularProductsWithAffiliatedPurchaseAction: FeedRegularProductsWithAffiliatedPurchaseAction,
    private val saveLogToDB: SaveLogToLocalDbAction
) :
    SuspendAction<Map<String, ProductDetails>?, Unit> {

    /**
     * A null or empty map still clears both repositories and stores false for availability, so the
     * database ends up empty rather than stale.
     */
    override suspend fun invoke(input: Map<String, ProductDetails>?) {
        saveLogToDB.save("FeedProductsFromPlaystoreAction: has products ${!input.isNullOrEmpty()}")
        // True only if at least one of the two subscription ids is a key in the map; other
        // products present in the map do not count.
        encryptedSharedPreference.arePlayStoreProductsAvailable =
            input != null && (input.containsKey(
                InAppConstantUtils.skuProExport
            ) || input.containsKey(InAppConstantUtils.skuProCloud))

        /**
         * Based on the availability of the products from the play-store, the data stored in the DB
         * will be fed. Delete the old saved items and always work with the latest item from playStore.
         * Deleting the existing items from DB first and then loop through the input map.
         **/
        regularProductRepository.deleteRegularProducts()
        // Runs unconditionally, before the null check on input below.
        multiLicenseProductRepository.deleteMultiLicenseProducts()

        // Only the values are read, so map keys play no part in routing. A product whose
        // subscriptionOfferDetails is null, such as a non-subscription product, feeds nothing.
        input?.entries?.forEach { entry ->
            val productDetails = entry.value
            productDetails.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
                when {
                    // The branches are tested in order and the first match wins. A product id
                    // containing the multi-license group string is therefore never treated as
                    // affiliated, even if it also satisfies that check.
                    productDetails.productId.contains(InAppConstantUtils.skuMultiLicenseGroup) -> {
                        feedMultiLicenseProductsAction(
                            FeedMultiLicenseProductsInput(
                                productId = productDetails.productId,
                                basePlanId = subscriptionOfferDetails.basePlanId,
                                subscriptionOfferDetails = subscriptionOfferDetails
                            )
                        )
                    }
                    InAppConstantUtils.isAffiliatedPurchaseOffer(productDetails.productId) -> {
                        feedRegularProductsWithAffiliatedPurchaseAction(
                            FeedRegularProductsWithAffiliatedPurchaseAction.Input(
                                productDetails,
                                subscriptionOfferDetails
                            )
                        )
                    }
                    // A null offerId marks the bare base plan rather than a specific offer on it.
                    subscriptionOfferDetails.offerId == null -> {
                        feedRegularProductsAction(
                            FeedRegularProductsInput(
                                productId = productDetails.productId,
                                basePlanId = subscriptionOfferDetails.basePlanId,
                                subscriptionOfferDetails = subscriptionOfferDetails
                            )
                        )
                    }
                    else -> {
                        // Reached only when offerId is non-null, because the previous branch
                        // already caught null.
                        feedRegularProductsWithDiscountAction(
                            FeedRegularProductsWithDiscountInput(
                                productId = productDetails.productId,
                                basePlanId = subscriptionOfferDetails.basePlanId,
                                offerId = subscriptionOfferDetails.offerId ?: "",
                                subscriptionOfferDetails = subscriptionOfferDetails
                            )
                        )
                    }
                }
            }
        }
    }
}
