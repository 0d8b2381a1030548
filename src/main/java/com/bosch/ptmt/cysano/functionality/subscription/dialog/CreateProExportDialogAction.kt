/*
 * Builds the two-option Pro Export subscription dialog, monthly first and annual second, from the
 * regular products in the payload. It follows the same price and discount rules as the Pro Cloud
 * dialog. An export option is treated as current only from the stored export period, and only when
 * no Pro Cloud period is stored. A trial note is added for non-Pro accounts when a trial is
 * available. Null products or prices become empty strings, so a dialog is always returned.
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

class CreateProExportDialogAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference
) : SuspendAction<DialogPayload, SubscriptionDialogData> {

    override suspend fun invoke(input: DialogPayload): SubscriptionDialogData {

        val regularMonthlyPro = input.monthlyRegularProduct
        val regularAnnuallyPro = input.annualRegularProduct

        // Any non-empty Pro Cloud period cancels both export flags. A user with a stored Pro Cloud
        // period and a stored export period therefore sees no export option preselected.
        val exportMonthly =
            encryptedPrefs.proExportPeriod == "monthly_price" && encryptedPrefs.proCloudPeriod.isEmpty()
        val exportAnnually =
            encryptedPrefs.proExportPeriod == "annual_price" && encryptedPrefs.proCloudPeriod.isEmpty()

        // A monthly discount combined with an annual product whose hasAnnualDiscount is false
        // shows the discounted monthly price. A missing annual product, or one with an annual
        // discount, falls back to the original monthly price.
        val defaultSelectedPrice = if (regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false) {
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

        val exportMonthlyOption = SubscriptionDialogOption(
            defaultSelectedPrice, R.drawable.subscription_option_unselected,
            isSelected = exportMonthly,
            isCurrentSubscription = exportMonthly,
            subscriptionPeriod = SubscriptionPeriod.PRO_EXPORT_MONTHLY,
            originalPrice = (if (regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false && !exportMonthly) regularMonthlyPro?.discountedMonthlyPrice else regularMonthlyPro?.originalPrice)
                ?: "",
            currency = regularMonthlyPro?.currencyCode ?: "",
            isDiscountAvailable = regularMonthlyPro?.hasMonthlyDiscount == true && regularAnnuallyPro?.hasAnnualDiscount == false && !exportMonthly,
            priceAfterDiscount = textResolver.getString(
                R.string.priceX_after1Year, regularMonthlyPro?.originalPrice ?: ""
            ),
            token = regularMonthlyPro?.token ?: ""
        )

        val exportAnnuallyOption = SubscriptionDialogOption(
            otherOptionPrice, R.drawable.subscription_option_unselected,
            isSelected = exportAnnually,
            isCurrentSubscription = exportAnnually,
            subscriptionPeriod = SubscriptionPeriod.PRO_EXPORT_ANNUALLY,
            originalPrice = (if (regularAnnuallyPro?.hasAnnualDiscount == true && !exportAnnually) regularAnnuallyPro?.discountedAnnualPrice else regularAnnuallyPro?.originalPrice)
                ?: "",
            currency = regularAnnuallyPro?.currencyCode ?: "",
            isDiscountAvailable = regularAnnuallyPro?.hasAnnualDiscount == true && !exportAnnually,
            priceAfterDiscount = textResolver.getString(
                R.string.priceX_after1Year, regularAnnuallyPro?.originalPrice ?: ""
            ),
            token = regularAnnuallyPro?.token ?: ""
        )

        val finalOptionList: List<SubscriptionDialogOption> = listOf(
            exportMonthlyOption, exportAnnuallyOption
        )

        // isProAccount suppresses the trial note even when the payload offers a trial. The
        // resolved string always gets the fixed argument "14".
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
