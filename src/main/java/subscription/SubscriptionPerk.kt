package subscription

import androidx.annotation.DrawableRes

/**
 *  Holds all the information of a perk.
 */
data class SubscriptionPerk(
	val text: String = "",
	@param:DrawableRes val drawableRes: Int = 0
)
