package subscription

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 *  Holds all the information for each subscription card.
 */
data class SubscriptionCard(
	@param:DrawableRes val drawableRes: Int = 0,
	val label: String = "",
	@param:ColorRes val labelColorRes: Int = 0,
	val shouldHideLabel: Boolean = false,
	val tryForFreeOrStrikeLabel: String = "",
	val isTryForFreeOrStrikeLabelVisible: Boolean = false,
	val isCurrentSubscription: Boolean = false,
	val isTrialOfferAvailable: Boolean = false,
	val isDiscountOfferAvailable: Boolean = false,
	@param:StringRes val titleRes: Int = 0,
	val startingPrice: String = "",
	val isStartingPriceVisible: Boolean = true,
	val legalDisclaimer: String = "",
	val perks: List<SubscriptionPerk> = emptyList(),
	val type: SubscriptionType = SubscriptionType.BASIC,
	@param:StringRes val btnRes: Int =  0,
	val isBtnEnabled: Boolean = true,
	val subscriptionPeriod: SubscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
	val price: String = "",
	val currency: String = "",
	val subscriptionDialogData: SubscriptionDialogData = SubscriptionDialogData()
)
