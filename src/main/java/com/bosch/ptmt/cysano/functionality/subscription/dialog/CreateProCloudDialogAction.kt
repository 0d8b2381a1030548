/*
 * Builds the two-option Pro Cloud subscription dialog, monthly first and annual second, from the
 * regular products in the payload. The stored Pro Cloud period decides which option is marked
 * current and preselected. The products' discount flags decide the price labels and whether
 * discount details are shown. A trial note is added only for non-Pro accounts when the payload
 * reports a trial. Every missing product or price falls back to an empty string, so a dialog is
 * still built when both products are null.
 */
package com.bosch.ptmt.cysano.functionality.subscription.dialog

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.ui.subscription.overview.DialogPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.utils.TextResolver

import javax.inject.Inject

class CreateProCloudDialogAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference
) : SuspendAction<DialogPayload, SubscriptionDialogData> {

    override suspend fun invoke(input: DialogPayload): SubscriptionDialogData {

        val regularMonthlyPro = input.monthlyRegularProduct
        val regularAnnuallyPro = input.annualRegularProduct

        // A multi-license Pro Cloud SKU never counts as a current monthly or annual plan, so with
        // that SKU stored neither option is preselected.
        val cloudMonthly =
            encryptedPrefs.proCloudPeriod == "monthly_price" && !encryptedPrefs.isProCloudMultiLicenseSku
        val cloudAnnually =
            encryptedPrefs.proCloudPeriod == "annual_price" && !encryptedPrefs.isProCloudMultiLicenseSku


        val defaultSelectedPrice: String
        defaultSelectedPrice =
            if (regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false) {
                textResolver.getString(R.string.subscription_XMonthInclVat, regularMonthlyPro.discountedMonthlyPrice)
            } else {
                textResolver.getString(R.string.subscription_XMonthInclVat, regularMonthlyPro?.originalPrice ?: "")
            }

        val otherOptionPrice =
            if (regularAnnuallyPro?.hasAnnualDiscount == true) {
                textResolver.getString(R.string.subscription_XYearInclVat, regularAnnuallyPro.discountedAnnualPrice)
            } else {
                textResolver.getString(R.string.subscription_XYearInclVat, regularAnnuallyPro?.originalPrice ?: "")
            }

        val cloudMonthlyOptions = SubscriptionDialogOption(
            defaultSelectedPrice, R.drawable.subscription_option_unselected,
            isSelected = cloudMonthly,
            isCurrentSubscription = cloudMonthly,
            subscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
            originalPrice = (if (regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false && !cloudMonthly) regularMonthlyPro?.discountedMonthlyPrice else regularMonthlyPro?.originalPrice)
                ?: "",
            currency = regularMonthlyPro?.currencyCode ?: "",
            isDiscountAvailable = regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false && !cloudMonthly,
            priceAfterDiscount = textResolver.getString(
                R.string.priceX_after1Year, regularMonthlyPro?.originalPrice ?: ""
            ),
            token = regularMonthlyPro?.token ?: ""
        )

        val cloudAnnuallyOptions = SubscriptionDialogOption(
            otherOptionPrice, R.drawable.subscription_option_unselected,
            isSelected = cloudAnnually,
            isCurrentSubscription = cloudAnnually,
            subscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_ANNUALLY,
            originalPrice = (if (regularAnnuallyPro?.hasAnnualDiscount == true && !cloudAnnually) regularAnnuallyPro?.discountedAnnualPrice else regularAnnuallyPro?.originalPrice)
                ?: "",
            currency = regularAnnuallyPro?.currencyCode ?: "",
            isDiscountAvailable = regularAnnuallyPro?.hasAnnualDiscount == true && !cloudAnnually,
            priceAfterDiscount = textResolver.getString(
                R.string.priceX_after1Year, regularAnnuallyPro?.originalPrice ?: ""
            ),
            token = regularAnnuallyPro?.token ?: ""
        )

        val finalOptionList: List<SubscriptionDialogOption> = listOf(
            cloudMonthlyOptions, cloudAnnuallyOptions
        )

        // The trial text is filled with the fixed argument "14". An empty discountInfo means no
        // trial note is shown.
        val discountInfo = if (input.isTrialAvailable && !encryptedPrefs.isProAccount
        ) {
            textResolver.getString(R.string.subscription_testOffersForXDaysCancelWithoutCharge, "14")
        } else {
            ""
        }

        return SubscriptionDialogData(
            offer = discountInfo,
            options = finalOptionList
        )
    }
}
