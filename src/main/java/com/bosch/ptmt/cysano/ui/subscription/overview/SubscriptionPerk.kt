/*
 * Holds one perk row's text, drawable and badges, each defaulting to empty.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.DrawableRes

data class SubscriptionPerk(
    val text: String = "",
    @DrawableRes val drawableRes: Int = 0,
    val badges: List<PerkBadge> = listOf()
)
