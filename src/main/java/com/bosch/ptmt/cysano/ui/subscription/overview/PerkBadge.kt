/*
 * Holds a perk badge's string and color resource ids. Text color defaults to white and the target
 * major version defaults to null.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class PerkBadge(
    @StringRes val textRes: Int,
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val textColorRes: Int = R.color.white,
    val targetMajorVersion: String? = null
)
