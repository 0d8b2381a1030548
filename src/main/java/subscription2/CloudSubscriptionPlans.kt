/*
 * Builds the monthly and annual options for the cloud subscription dialog from store product
 * details and the cloud period saved in encrypted preferences, and adds the trial offer text from
 * PricingHelper.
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

class CloudSubscriptionPlans(
    private val textResolver: StringResolver,
    private val encryptedPrefs: EncryptedSharedPreference
) {

    fun buildPlanState(payload: DialogPayload): SubscriptionDialogData {
        // An option is both selected and marked current only when the saved cloud period equals
        // its key, either "monthly_price" or "annual_price". With any other value, including an
        // empty one, neither option is marked. The monthly price uses the recurring price when the
        // payload flags a monthly discount, and otherwise the amount of the last "P1M" phase. The
        // annual option always uses the last "P1Y" phase for its label, price and currency.
        val planOptions = listOf(
            SubscriptionDialogOption(
                text = PricingHelper.describeMonthlyPriceInclVat(payload, textResolver),
                iconRes = R.drawable.subscription_option_unselected,
                isSelected = encryptedPrefs.proCloudPeriod == "monthly_price",
                isCurrentSubscription = encryptedPrefs.proCloudPeriod == "monthly_price",
                subscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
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
                isSelected = encryptedPrefs.proCloudPeriod == "annual_price",
                isCurrentSubscription = encryptedPrefs.proCloudPeriod == "annual_price",
                subscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_ANNUALLY,
                price = PricingHelper.getLastPhaseAmount(payload.productDetails, "P1Y"),
                currency = PricingHelper.getLastPhaseFormattedPrice(payload.productDetails, "P1Y"),
            ),
        )

        encryptedPrefs.isProAccount
        return SubscriptionDialogData(
            options = planOptions,
            offer = PricingHelper.describeTrialOffer(
                payload,
                textResolver
            )
        )
    }
}
