/*
 * Builds the North America Pro Export card for the subscription overview. It reads from encrypted
 * preferences whether a single-license Pro Export is active. It then looks up a primary regular
 * product by the payload's product id, and a secondary one by that id plus the primary's base
 * plan. The two products are split into yearly and monthly slots by payment duration. The
 * primary's trial and discount flags drive the label, tag, price visibility and starting price
 * through shared subscription helpers. When no yearly product exists, the finished card is patched
 * in place to offer the monthly plan directly.
 */
package com.bosch.ptmt.cysano.functionality.subscription.northAmerica

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideNALegalDisclaimer
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProExportDialogAction
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.DialogPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.get
import javax.inject.Inject
import okhttp3.internal.toImmutableList

class CreateNAProExportSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProExportDialogAction: CreateProExportDialogAction,
    private val regularProductRepository: RegularProductRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {
    override suspend fun invoke(input: ActionPayload): SubscriptionCard {
        // Marks the card as subscribed and feeds the label, colour and starting-price helpers, so
        // every price flag below depends on it.
        val isSingleLicenseSubscription = encryptedPrefs.isSingleLicenseProExport
        // The kotlin-result get() returns the Ok value or null on an error, so a failed lookup and
        // a missing product both give a null primary.
        val primaryRegularProduct = regularProductRepository.getRegularProductByIdWithPriority(
            input.productId,
            ""
        ).get()
        // With no primary product, the secondary lookup runs with an empty base plan id.
        val basePlanId = primaryRegularProduct?.basePlanId ?: ""
        val secondaryRegularProduct = regularProductRepository.getRegularProductIdWithSecondHighestPriority(
            input.productId,
            basePlanId
        ).get()
        // Both flags come only from the primary product and are false when it is null.
        val showTrialPeriod = primaryRegularProduct != null &&
            (primaryRegularProduct.hasAnnualTrial || primaryRegularProduct.hasMonthlyTrial)
        val hasDiscount = primaryRegularProduct != null &&
            (primaryRegularProduct.hasAnnualDiscount || primaryRegularProduct.hasMonthlyDiscount)

        // Products keyed by their payment duration (yearly / monthly)
        val productMap = listOf(primaryRegularProduct, secondaryRegularProduct)
            .associateBy { it?.paymentDuration }
        // associateBy keeps the last entry for each key, so if both products share a duration the
        // secondary wins. A null product sits under the null key and is never read.
        val yearlyProduct = productMap[PaymentDuration.YEAR]
        val monthlyProduct = productMap[PaymentDuration.MONTH]

        // In showPrice, && binds tighter than ||, so a discount alone shows the price even for a
        // single-license subscriber.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = prepareLabelRes(
                isSingleLicenseSubscription,
                textResolver,
                hasDiscount,
                primaryRegularProduct?.discountPercentage.orEmpty()
            ),
            labelColorRes = prepareLabelColorRes(isSingleLicenseSubscription),
            shouldHideLabel = isSingleLicenseSubscription.not() && showTrialPeriod.not() && hasDiscount.not(),
            tryForFreeOrStrikeLabel = prepareTryForFreeOrStrikeLabel(
                primaryRegularProduct,
                textResolver
            ),
            isTryForFreeOrStrikeLabelVisible = isSingleLicenseSubscription.not() && showTrialPeriod || hasDiscount,
            isCurrentSubscription = isSingleLicenseSubscription,
            isTrialOfferAvailable = showTrialPeriod,
            isDiscountOfferAvailable = hasDiscount,
            titleRes = R.string.subscription_proExport,
            startingPrice = prepareStartingPrice(
                isSingleLicenseSubscription,
                primaryRegularProduct,
                textResolver,
                true
            ),
            legalDisclaimer = provideNALegalDisclaimer(textResolver, EULA_VERSION),
            perks = prepareSubscriptionPerks(input.isCloudSupported),
            type = SubscriptionType.PRO_EXPORT,
            btnRes = if (yearlyProduct != null) {
                // A yearly product exists, so the card sends the user to the dialog to choose
                // yearly or monthly.
                R.string.subscription_selectPaymentPeriod
            } else {
                R.string.getStarted
            },
            isBtnEnabled = input.isPurchaseFromDifferentStore.not(),
            subscriptionDialogData = createProExportDialogAction(
                DialogPayload(yearlyProduct, monthlyProduct, showTrialPeriod)
            ),
            isAnnualOfferAvailable = yearlyProduct != null
        ).also {
            // With no yearly product, the card skips period selection and carries the monthly
            // offer itself, overwriting fields set by the constructor.
            if (yearlyProduct == null) {
                it.subscriptionPeriod = SubscriptionPeriod.PRO_EXPORT_MONTHLY
                // Uses the discounted monthly price only when a monthly product exists and reports
                // a monthly discount; otherwise it uses the original price, or an empty string
                // when there is no product.
                it.price = if (monthlyProduct != null && monthlyProduct.hasMonthlyDiscount) {
                    monthlyProduct.discountedMonthlyPrice
                } else {
                    monthlyProduct?.originalPrice.orEmpty()
                }
                it.currency = monthlyProduct?.currencyCode.orEmpty()
                // Overrides the constructor's false, which came from the missing yearly product,
                // so the button is enabled unless a single license is already held.
                it.isBtnEnabled = isSingleLicenseSubscription.not()
                // Fills the per-month, VAT-inclusive text with the original price, not the
                // discounted one chosen above.
                it.priceAfterDiscount = textResolver.getString(
                    R.string.subscription_XMonthInclVat,
                    monthlyProduct?.originalPrice.orEmpty()
                )
                // An empty token results when no monthly product was found.
                it.token = monthlyProduct?.token.orEmpty()
            }
        }
    }

    /**
     * When isCloudSubscription is true, the list opens with the pro web app perk. The remaining
     * perks always follow in a fixed order, and the result is returned as an immutable list.
     */
    private fun prepareSubscriptionPerks(isCloudSubscription: Boolean): List<SubscriptionPerk> {
        return buildList {
            // This perk is the only one drawn with the unavailable icon.
            if (isCloudSubscription) {
                add(
                    SubscriptionPerk(
                        text = textResolver.getString(R.string.bullet_accessToProWebApp),
                        drawableRes = R.drawable.perk_unavailable
                    )
                )
            }
            // Only this perk carries new-feature badges, derived from release version "2.2" and
            // the build config.
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.feature_addAndEditObjects),
                    drawableRes = R.drawable.perk_available,
                    badges = prepareNewFeatureBadges(
                        targetMajorVersion = "2.2",
                        buildConfigWrapper = buildConfigWrapper
                    )
                )
            )

            // Each following perk has only a title and the available icon, and list order is
            // display order.
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                    drawableRes = R.drawable.perk_available,
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_diagonalMeasurements),
                    drawableRes = R.drawable.perk_available,
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_slopedWalls),
                    drawableRes = R.drawable.perk_available,
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                    drawableRes = R.drawable.perk_available,
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                    drawableRes = R.drawable.perk_available,
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                    drawableRes = R.drawable.perk_available,
                )
            )
        }.toImmutableList()
    }

    companion object {
        /**
         * Passed with the text resolver to the North America legal disclaimer helper.
         */
        private const val EULA_VERSION = "0.2"
    }
}
