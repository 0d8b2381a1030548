/*
 * Builds the monthly and annual options for the export subscription dialog in the same way as the
 * cloud plans, but ties preselection to the stored export period and to the absence of a cloud
 * period.
 */
package subscription2

import app.measure.PricingHelper
import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import subscription.DialogPayload
import subscription.SubscriptionDialogData
import subscription.SubscriptionDialogOption
import subscription.SubscriptionPeriod

class ExportSubscriptionPlans(
    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference
) {

    fun buildPlanState(payload: DialogPayload): SubscriptionDialogData {
        val planOptions = listOf(
            SubscriptionDialogOption(
                text = PricingHelper.describeMonthlyPriceInclVat(payload, textResolver),
                iconRes = R.drawable.subscription_option_unselected,
                isSelected = encryptedPrefs.proExportPeriod == "monthly_price" &&
                        encryptedPrefs.proCloudPeriod.isEmpty(),
                isCurrentSubscription = encryptedPrefs.proExportPeriod == "monthly_price" &&
                        encryptedPrefs.proCloudPeriod.isEmpty(),
                subscriptionPeriod = SubscriptionPeriod.PRO_EXPORT_MONTHLY,
                price = if (payload.isMonthlyDiscount) PricingHelper.getRecurringPrice(payload.productDetails)
                else PricingHelper.getLastPhaseAmount(payload.productDetails, "P1M"),
                currency = PricingHelper.getLastPhaseFormattedPrice(payload.productDetails, "P1M"),
            ),
            SubscriptionDialogOption(
                text = textResolver.getFormattedString(
                    R.string.subscription_XYearInclVat,
                    PricingHelper.getLastPhaseAmount(payload.productDetails, "P1Y"),
                ),
                iconRes = R.drawable.subscription_option_unselected,
                isSelected = encryptedPrefs.proExportPeriod == "annual_price" &&
                        encryptedPrefs.proCloudPeriod.isEmpty(),
                isCurrentSubscription = encryptedPrefs.proExportPeriod == "annual_price" &&
                        encryptedPrefs.proCloudPeriod.isEmpty(),
                subscriptionPeriod = SubscriptionPeriod.PRO_EXPORT_ANNUALLY,
                price = PricingHelper.getLastPhaseAmount(payload.productDetails, "P1Y"),
                currency = PricingHelper.getLastPhaseFormattedPrice(payload.productDetails, "P1Y"),
            ),
        )

        encryptedPrefs.isProAccount
        return SubscriptionDialogData(
            options = planOptions,
            offer = PricingHelper.describeTrialOffer(payload, textResolver)
        )
    }
}
