/*
 * Builds the display model for the Pro Cloud and Export card from the user's stored subscription,
 * two prioritized product lookups and the stored single-license flag. The steps must run in order:
 * the current subscription type picks the "upgrade" or "new" product flow, the primary product
 * lookup uses that flow, and the second lookup needs the primary product's base plan id. The two
 * products are then keyed by payment duration to find a yearly and a monthly offer, and those,
 * with the trial flag, feed the payment-period dialog built by `CreateProCloudDialogAction`. When
 * no yearly offer exists, the finished card is rewritten in place to carry the monthly price,
 * currency and token directly.
 */
package com.bosch.ptmt.cysano.functionality.subscription.northAmerica

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType as FeatureSubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProCloudDialogAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideNALegalDisclaimer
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

class CreateNAProCloudAndExportSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProCloudDialogAction: CreateProCloudDialogAction,
    private val localUserRepository: UserRepository,
    private val regularProductRepository: RegularProductRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {
    override suspend operator fun invoke(input: ActionPayload): SubscriptionCard {
        // `get()` turns a failed read into null, so a failed or absent configuration leaves
        // `associatedSubscription` null.
        val associatedSubscription =
            localUserRepository.getLocalUserConfiguration().get()?.userSubscriptionData?.subscription
        val subscriptionType =
            FeatureSubscriptionType.from(associatedSubscription?.type)
        val isSingleLicenseFlow = encryptedPrefs.isSingleLicenseProCloud
        // Only a current monthly pro-cloud subscription selects "upgrade"; any other type,
        // including none, selects "new".
        val productFlow = if (subscriptionType == FeatureSubscriptionType.PRO_CLOUD_MONTHLY) "upgrade" else "new"
        // A failed lookup becomes null here, and every later read of `activeProProducts` is
        // null-guarded.
        val activeProProducts = regularProductRepository.getRegularProductByIdWithPriority(
            productId = input.productId,
            tag = productFlow
        ).get()
        // When no primary product was found, the second lookup receives an empty base plan id.
        val productResult = regularProductRepository.getRegularProductIdWithSecondHighestPriority(
            productId = input.productId,
            highestProductBasePlanId = activeProProducts?.basePlanId ?: ""
        ).get()
        // Each flag is true if either the annual or the monthly variant is set on the primary
        // product; a null product gives false for both.
        val isTrial = (activeProProducts?.hasAnnualTrial == true || activeProProducts?.hasMonthlyTrial == true)
        val isDiscount =
            (activeProProducts?.hasAnnualDiscount == true || activeProProducts?.hasMonthlyDiscount == true)
        val products = listOf(activeProProducts, productResult)
        // With `associateBy`, a later entry replaces an earlier one that has the same key.
        // Example: primary YEAR and second MONTH give yearly = primary and monthly = second. If
        // both are MONTH, yearly is null and monthly is the second product. A null product is
        // stored under the null key and never read.
        val productsOfDifferentDuration = products.associateBy { it?.paymentDuration }
        val yearlyPrice = productsOfDifferentDuration[PaymentDuration.YEAR]
        val monthlyPrice = productsOfDifferentDuration[PaymentDuration.MONTH]
        val perks: List<SubscriptionPerk> = prepareSubscriptionPerks()
        val legalDisclaimerText = provideNALegalDisclaimer(
            textResolver = textResolver,
            availableStorage = "5"
        )
        // A yearly offer means the period-selection dialog is offered, so the button asks the user
        // to pick a period; otherwise it shows getStarted.
        val bTN = if (yearlyPrice != null) R.string.subscription_selectPaymentPeriod else {
            R.string.getStarted
        }
        val labelText = prepareLabelRes(
            isSingleLicenseFlow,
            textResolver,
            isDiscount,
            activeProProducts?.discountPercentage ?: ""
        )
        val labelColor = prepareLabelColorRes(isSingleLicenseFlow)
        // Annual pricing is shown only when none of single-license, trial or discount applies. For
        // example, with no single license and a trial, it is hidden.
        val isEnabledAnnualPricing =
            !isSingleLicenseFlow && !isTrial && (!isDiscount)
        val tryForFree = prepareTryForFreeOrStrikeLabel(activeProProducts, textResolver)
        // True whenever there is a discount, and also for a trial outside the single-license flow;
        // the result is passed on as `isDurationEnable`.
        val strickDiscount = (!isSingleLicenseFlow && isTrial) || isDiscount
        val startingPrice =
            prepareStartingPrice(
                isSingleLicenseFlow,
                activeProProducts,
                textResolver,
                true
            )
        val dialogPayload = DialogPayload(
            annualRegularProduct = yearlyPrice,
            monthlyRegularProduct = monthlyPrice,
            isTrialAvailable = isTrial
        )
        // The dialog is always built, even when `isDialogAvailable` will be false because there is
        // no yearly offer.
        val dialog = createProCloudDialogAction(dialogPayload)
        val isNotExpired = !input.isPurchaseFromDifferentStore
        // `btnEnabled` starts as the single-license flag, but the block below replaces it when
        // there is no yearly offer.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_cloud_and_export_subscription_card,
            label = labelText,
            labelColorRes = labelColor,
            shouldHideLabel = isEnabledAnnualPricing,
            tryForFreeOrStrikeLabel = tryForFree,
            isTryForFreeOrStrikeLabelVisible = strickDiscount,
            isCurrentSubscription = isSingleLicenseFlow,
            isTrialOfferAvailable = isTrial,
            isDiscountOfferAvailable = isDiscount,
            titleRes = R.string.subscription_proCloudAndExport,
            startingPrice = startingPrice,
            legalDisclaimer = legalDisclaimerText,
            perks = perks,
            type = SubscriptionType.PRO_CLOUD,
            btnRes = bTN,
            isBtnEnabled = isNotExpired,
            subscriptionDialogData = dialog,
            isAnnualOfferAvailable = (yearlyPrice != null)
        ).apply {
            // With no yearly offer, no dialog is shown, so the card itself must hold the monthly
            // purchase data.
            if (yearlyPrice == null) {
                this.subscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY
                // The discounted monthly price is used only when the discount flag is true;
                // otherwise the original price is used, or an empty string when there is no
                // monthly product.
                this.price =
                    if (monthlyPrice?.hasMonthlyDiscount == true) monthlyPrice.discountedMonthlyPrice
                    else (monthlyPrice?.originalPrice ?: "")
                this.currency = monthlyPrice?.currencyCode ?: ""
                // In this case the button state is inverted, so the button is enabled outside the
                // single-license flow.
                this.isBtnEnabled = !isSingleLicenseFlow
                // This is formatted whether or not a discount applies; with no monthly product,
                // the string is formatted with an empty value.
                this.priceAfterDiscount = textResolver.getString(
                    R.string.subscription_XMonthInclVat, monthlyPrice?.discountedMonthlyPrice.orEmpty()
                )
                // When there is no monthly product, the token is left empty.
                this.token = monthlyPrice?.token.orEmpty()
            }
        }
    }

    /**
     * Always returns the same eight perks, all marked available, with no conditional leading
     * entry.
     */
    private fun prepareSubscriptionPerks(): List<SubscriptionPerk> {
        val perks = buildList {
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.bullet_accessToProWebApp),
                    drawableRes = R.drawable.perk_available
                )
            )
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
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_diagonalMeasurements),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_slopedWalls),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                    drawableRes = R.drawable.perk_available
                )
            )
        }
        return perks
    }
}
