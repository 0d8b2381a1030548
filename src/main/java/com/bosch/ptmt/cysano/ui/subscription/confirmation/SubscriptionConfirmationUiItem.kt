/*
 * Derives an offer type from a nullable RegularProduct, where discount flags outrank trial flags.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import com.bosch.app.lib.ext.widget.BoschNotificationText
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import subscription.SubscriptionPeriod

/**
 * Example: hasAnnualDiscount and hasMonthlyTrial both true gives DISCOUNT; a null product or no
 * flags gives null.
 */
val RegularProduct?.offerType: OfferType?
    get() {
        when {
            this?.hasMonthlyDiscount == true || this?.hasAnnualDiscount == true -> {
                return OfferType.DISCOUNT
            }
            this?.hasMonthlyTrial == true || this?.hasAnnualTrial == true -> {
                return OfferType.FREE_TRIAL
            }
            else -> return null
        }
    }

/*
 * Holds the state of a subscription confirmation screen and works out which price, voucher and
 * trial elements are visible. Fields such as voucherCode, isVoucherValid and offerType can change
 * after construction. Every show flag is a getter, so it is recomputed from the current values
 * each time it is read. Voucher controls all need isVoucherSupported, while price and trial labels
 * depend on offerType.
 */
/**
 * showServiceDescriptionLabel defaults to true only for PRO_CLOUD or PRO_MULTI_LICENSE, and it is
 * worked out once at construction unless passed explicitly.
 */
data class SubscriptionConfirmationUiItem constructor(

    val subscriptionType: SubscriptionType?,
    val subscriptionPeriod: SubscriptionPeriod?,
    val providerLabelType: String = "imprint",
    var planTitle: String,
    var planPrice: String?,
    val priceAfterDiscount: String?,
    val planTypeLabel: String?,
    val robertBoschLabelResId: Int = R.string.inlineLink_provider_contact,
    val providerFormatLabel: String,
    val termsAndConditionsResId: Int = R.string.inlineLink_ourTermsAndConditionsApply,
    val dataProtectionResId: Int = R.string.inlineLink_processDataAccordingDataProtectionNotice,
    val withdrawResId: Int = R.string.inlineLink_agreeWithContractAndWithdrawalRightExpires,
    var shouldShowProgressBar: Boolean = false,
    var isConnectedToNetwork: Boolean = true,
    var showServiceDescriptionLabel: Boolean =
        subscriptionType == SubscriptionType.PRO_CLOUD || subscriptionType == SubscriptionType.PRO_MULTI_LICENSE,
    var isAgreementAccepted: Boolean = false,
    var voucherCode: String? = null,
    var isVoucherSupported: Boolean = false,
    var isVoucherValid: Boolean? = null,
    var voucherNotificationText: String? = null,
    var formattedPriceWithoutDiscount: String? = null,
    var freeTrialNotice: String? = null,
    var priceAfterFreeTrial: String? = null,
    var offerType: OfferType? = null,
    var trialFreeOfChargeNotice: String? = null
) : BaseUiItem() {

    /**
     * The plan price is hidden during a free trial, so it shows when planPrice is non-null and
     * offerType is null or DISCOUNT.
     */
    val showPlanPrice: Boolean
        get() = planPrice != null && offerType != OfferType.FREE_TRIAL

    /**
     * An empty string counts as no discount, and any set offerType suppresses this label.
     */
    val shouldShowPriceDiscountLabel: Boolean
        get() = priceAfterDiscount != null && priceAfterDiscount.isNotEmpty() && offerType == null

    val showVoucherTextInput: Boolean
        get() = isVoucherSupported

    /**
     * Appears once a code is entered or any validation result exists, so a null code with
     * isVoucherValid false still shows it.
     */
    val showClearVoucherCodeButton: Boolean
        get() = isVoucherSupported && (voucherCode != null || isVoucherValid != null)

    /**
     * Stays visible while unvalidated (null) or invalid, and hides only after a successful
     * validation.
     */
    val showApplyVoucherButton: Boolean
        get() = isVoucherSupported && isVoucherValid != true

    /**
     * Shown exactly when voucherNotificationMode below is non-null.
     */
    val showVoucherNotification: Boolean
        get() = isVoucherSupported && isVoucherValid != null

    val showFormattedPriceWithoutDiscount: Boolean
        get() = formattedPriceWithoutDiscount != null && offerType == OfferType.DISCOUNT

    /**
     * Each free-trial text needs its own non-null value as well as FREE_TRIAL, so any of the three
     * can appear alone.
     */
    val showFreeTrialNotice: Boolean
        get() = freeTrialNotice != null && offerType == OfferType.FREE_TRIAL

    val showPriceAfterFreeTrial: Boolean
        get() = priceAfterFreeTrial != null && offerType == OfferType.FREE_TRIAL

    val showTrialFreeOfChargeLabel: Boolean
        get() = trialFreeOfChargeNotice != null && offerType == OfferType.FREE_TRIAL

    // No notification mode while the voucher has not been validated yet
    val voucherNotificationMode: BoschNotificationText.AlertMode?
        get() = when (isVoucherValid) {
            true -> BoschNotificationText.AlertMode.SUCCESS
            false -> BoschNotificationText.AlertMode.ERROR
            else -> {
                null
            }
        }
}
