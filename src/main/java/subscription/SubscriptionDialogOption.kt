package subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.measrOn.R

/**
 *  Holds all the information for the options.
 */
data class SubscriptionDialogOption(
	val text: String? = "",
	@get:DrawableRes val iconRes: Int = R.drawable.subscription_option_unselected,
	var isSelected: Boolean = false,
	val isCurrentSubscription: Boolean = false,
	val subscriptionPeriod: SubscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
	@param:StringRes val currentSubscriptionRes: Int = R.string.modalPlans_currentSubscription,
	val price: String = "",
	val currency: String = ""
)
