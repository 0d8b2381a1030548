/*
 * Reads Play Billing subscription offers and builds the display strings for subscription plan
 * cards. Offer helpers take a SubscriptionOfferDetails and a billing period, an ISO 8601 period
 * string. They scan its pricing phases, treating the first matching phase as the discounted price
 * and the last as the original. When no phase matches, they fall back to an empty string or 0. The
 * label builders are pure functions that turn RegularProduct flags into text through TextResolver,
 * and the disclaimers join resolved strings with HTML line breaks.
 */
package com.bosch.ptmt.cysano.functionality.subscription

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.subscription.overview.PerkBadge
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct

const val GB_LABEL = "GB"
const val WALL_OBJECTS_FEATURE_VERSION = "2.2"
/**
 * Storage amounts are strings so they can be joined to GB_LABEL with no space, e.g. "0.2" passed
 * as availableStorage becomes "0.2GB".
 */
const val ZERO_POINT_TWO_GB_OF_STORAGE = "0.2"
const val FIVE_GB_OF_STORAGE = "5"
const val FOURTEEN_DAYS_OF_TRIAL = "14"

/**
 * Nemokamos kainodaros fazės kaina mikrovienetais.
 */
private const val PRICE_AMOUNT_MICROS_ZERO = 0L

/**
 * Patikrinama, ar pasiūlyme yra bent viena nemokama kainodaros fazė.
 * @param billingPeriod Nenaudojamas.
 * @return true, jei bent viena kainodaros fazė yra nemokama; priešingu atveju false.
 */
fun hasFreeTrial(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): Boolean {

    // An offer with no phases yields false. Example: phases [0, 9990000] micros gives true.
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList.any {
        it.priceAmountMicros == PRICE_AMOUNT_MICROS_ZERO
    }
}

/**
 * Patikrinama, ar pasiūlymui taikoma nuolaida nurodytam laikotarpiui.
 * Funkcijoje ši informacija gaunama iš Google Play Billing API subscription Offer pricingPhases.
 * @param billingPeriod Laikotarpis, kurį reikia patikrinti (pvz., mėnesinis arba metinis).
 * @return true, jei nurodytam laikotarpiui yra nuolaida; priešingu atveju false.
 */
fun hasDiscount(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): Boolean {
    // An offer with fewer than two phases becomes null here, and the trailing ?: false turns that
    // into false.
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList.takeIf {
        it.size >= 2 // Turi būti bent dvi kainodaros fazės.
    }?.let { phases ->
        // Pirmosios fazės kaina turi būti mokama ir mažesnė už paskutiniosios.
        // Bent viena fazė turi atitikti nurodytą laikotarpį.
        phases.first().priceAmountMicros.let {
            // Example: phases [4990000 P1M, 9990000 P1M] checked with "P1M" gives true. A free
            // first phase fails the >= 1 test, so trials never count as discounts.
            it >= 1L && it < phases.last().priceAmountMicros
        } && phases.any { it.billingPeriod == billingPeriod}
    } ?: false
}

/**
 * Takes the last phase with this period, since the recurring price follows any introductory
 * phases. If no phase matches, the result is "".
 */
fun getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): String {
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList
        .lastOrNull { it.billingPeriod == billingPeriod }
        ?.formattedPrice
        .orEmpty()
}

/**
 * Uses the same phase selection as the formatted original price, but returns micros, or 0 when
 * nothing matches.
 */
fun getOriginalPriceForBillingPeriodInMicros(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): Long {
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList
        .lastOrNull { it.billingPeriod == billingPeriod }
        ?.priceAmountMicros
        ?: 0
}


/**
 * Takes the first phase with this period. For a single-phase offer the first and last phases are
 * the same, so this equals the original price.
 */
fun getFormattedDiscountedPriceForBillingPeriod(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): String {
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList
        .firstOrNull { it.billingPeriod == billingPeriod }
        ?.formattedPrice
        .orEmpty()
}

fun getDiscountedPriceForBillingPeriodInMicros(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): Long {
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList
        .firstOrNull { it.billingPeriod == billingPeriod }
        ?.priceAmountMicros
        ?: 0
}

fun getFreeTrialPeriod(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): String {
    // find returns the first zero-price phase. Its billingPeriod is the trial length as an ISO
    // 8601 period, or "" when the offer has no free phase.
    val freePhase = subscriptionOfferDetails.pricingPhases.pricingPhaseList.find {
        it.priceAmountMicros == 0L
    }
    return freePhase?.billingPeriod ?: ""
}

/**
 * Reads the same phase as getFormattedOriginalPriceForBillingPeriod, so the currency always
 * belongs to the original price.
 */
fun getCurrencyCode(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails, billingPeriod: String): String {
    return subscriptionOfferDetails.pricingPhases.pricingPhaseList
        .lastOrNull { it.billingPeriod == billingPeriod }
        ?.priceCurrencyCode
        .orEmpty()
}

/**
 * A null product gives "". With no monthly or annual discount, the try-for-free text is shown;
 * otherwise the original price is shown.
 */
fun prepareTryForFreeOrStrikeLabel(highestPriorityRegularProduct: RegularProduct?, textResolver: TextResolver): String {
    return highestPriorityRegularProduct?.let { product ->
        if (product.hasMonthlyDiscount.not() && product.hasAnnualDiscount.not()) {
            textResolver.getString(R.string.modalPlans_tryForFree)
        } else {
            product.originalPrice
        }
    }.orEmpty()
}

fun prepareStartingPrice(isCurrentSubscription: Boolean, highestPriorityRegularProduct: RegularProduct?, textResolver: TextResolver, isNA: Boolean = false): String {
    return highestPriorityRegularProduct?.let {
        when {
            (isCurrentSubscription.not() && it.hasMonthlyTrial) || it.hasAnnualTrial -> {
                textResolver.getString(R.string.subscription_fromXMonthAfter, it.originalPrice)
            }
            isCurrentSubscription.not() && it.hasMonthlyDiscount -> {
                textResolver.getString(R.string.subscription_fromXMonthForMonths, it.discountedMonthlyPrice)
            }
            isCurrentSubscription.not() && it.hasAnnualDiscount -> "${it.discountedAnnualPrice}${textResolver.getString(R.string.modalPlans_perYearFor1Year)}"
            isCurrentSubscription && it.hasMonthlyDiscount -> {
                textResolver.getString(R.string.subscription_fromXMonthForMonths, it.discountedMonthlyPrice)
            }
            isCurrentSubscription && it.hasAnnualDiscount -> "${it.discountedAnnualPrice}${textResolver.getString(R.string.modalPlans_perYearFor1Year)}"
            // This branch is reached only when no trial or discount applies. substringAfter(" ")
            // drops everything up to the first space. If the text has no space, it is returned
            // whole.
            isNA -> textResolver.getString(R.string.subscription_fromXMonth, it.originalPrice).substringAfter(" ")
            else -> {
                textResolver.getString(R.string.subscription_fromXMonth, it.originalPrice)
            }
        }
    }.orEmpty()
}

fun prepareLabelRes(isCurrentSubscription: Boolean, textResolver: TextResolver, isDiscountOfferAvailable: Boolean, discountPercentage: String): String {
    return when {
        // The current plan label wins over any discount offer.
        isCurrentSubscription -> textResolver.getString(R.string.subscription_currentPlan)
        isDiscountOfferAvailable -> textResolver.getString(R.string.upToXOff, discountPercentage)
        else -> textResolver.getString(R.string.subscription_xDaysFree, FOURTEEN_DAYS_OF_TRIAL)
    }
}

/**
 * Returns either one "new" badge tagged with targetMajorVersion or an empty list, as
 * BuildConfigWrapper decides.
 */
fun prepareNewFeatureBadges(targetMajorVersion: String, buildConfigWrapper: BuildConfigWrapper): List<PerkBadge> {
    return if (buildConfigWrapper.isFeatureNewForCurrentVersion(targetMajorVersion)) {
        listOf(PerkBadge(R.string.feature_new, R.color.x_free_days_label, targetMajorVersion = targetMajorVersion))
    } else {
        emptyList()
    }
}

fun provideNALegalDisclaimer(textResolver: TextResolver, availableStorage: String): String {
    val finalPriceDisclaimer = textResolver.getString(R.string.final_price_disclaimer)
    val serviceDescription = textResolver.getString(R.string.service_description_cloud_na)
    val subscriptionLegalDisclaimer = textResolver.getString(R.string.subscription_legalDisclaimer, "$availableStorage$GB_LABEL", serviceDescription)
    val subLegalDisclaimer = textResolver.getString(R.string.subscription_infoServiceProviderX, textResolver.getString(R.string.legalEntity_northAmerica_name))
    val payWith = textResolver.getString(R.string.purchase_subscription_detail)

    // The <br /> tags mean the result must be rendered as HTML. The storage amount is followed
    // directly by GB, e.g. "5" becomes "5GB".
    return "$finalPriceDisclaimer <br /><br /> $subscriptionLegalDisclaimer $subLegalDisclaimer. <br /><br /> $payWith"
}

/**
 * Unlike the NA variant, this has no final-price or payment lines. It is one space-joined sentence
 * ending with a period.
 */
fun provideWorldLegalDisclaimer(textResolver: TextResolver, availableStorage: String): String {
    val serviceDescription = textResolver.getString(R.string.service_description_cloud_world)
    val legalEntity = textResolver.getString(R.string.legalEntity_world_name)
    return "${textResolver.getString(
        R.string.subscription_legalDisclaimer,
        "$availableStorage$GB_LABEL",
        serviceDescription)} ${textResolver.getString(R.string.subscription_infoServiceProviderX, legalEntity)}."
}

/**
 * Plans that are not current reuse the same color as the free-days label and the new-feature
 * badge.
 */
fun prepareLabelColorRes(isCurrentSubscription: Boolean): Int {
    return when {
        isCurrentSubscription -> R.color.peacock_blue1
        else -> R.color.x_free_days_label
    }
}

/**
 * Whole percent by which the discounted price is below the original one, e.g. 9990000 and
 * 7992000 micros give 20; 0 when the original price is not above zero.
 */
fun calculateDiscountPercentage(originalPriceInMicros: Long, discountedPriceInMicros: Long): Int {
    if (originalPriceInMicros <= 0L) return 0
    return ((originalPriceInMicros - discountedPriceInMicros) * 100 / originalPriceInMicros).toInt()
}
