/*
 * Holds the text and state for the subscription confirmation screen and is passed on as a
 * BaseResult. The resource ids and provider label have fixed defaults. shouldShowProgressBar and
 * isConnectedToNetwork are mutable, so they can be changed on an existing item.
 * showServiceDescriptionLabel is true only for PRO_CLOUD unless a value is passed.
 */
package subscription.confirmation

import app.navigation.BaseResult
import com.bosch.ptmt.measrOn.R
import subscription.SubscriptionPeriod
import subscription.SubscriptionType

data class SubscriptionConfirmationUiItem(
    val subscriptionType: SubscriptionType?,
    val subscriptionPeriod: SubscriptionPeriod?,
    val providerLabelType: String = "imprint",
    val planTitle: String,
    val planPrice: String?,
    val planTypeLabel: String?,
    val providerContactLabelResId: Int = R.string.inlineLink_provider_contact,
    val providerFormatLabel: String,
    val subscriptionTypesLabel: String,
    val termsAndConditionsResId: Int = R.string.inlineLink_ourTermsAndConditionsApply,
    val dataProtectionResId: Int = R.string.inlineLink_processDataAccordingDataProtectionNotice,
    val withdrawResId: Int = R.string.inlineLink_agreeWithContractAndWithdrawalRightExpires,
    var shouldShowProgressBar: Boolean = false,
    var isConnectedToNetwork: Boolean = true,
    val showServiceDescriptionLabel: Boolean =
        subscriptionType == SubscriptionType.PRO_CLOUD
) : BaseResult()
