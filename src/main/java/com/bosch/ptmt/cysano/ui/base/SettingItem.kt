/*
 * Describes one settings row as an immutable value: a label string resource, optional extra text,
 * badge and colour resources, and flags that pick the trailing control (arrow, switch or radio
 * button) and its state. Every field has a default, so callers set only what differs.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class SettingItem(
    @StringRes
    val textRes: Int = 0,
    val optionalText: String? = null,
    @DrawableRes
    val arrowIconRes: Int = R.drawable.ic_forward_right_small,
    @StringRes
    val badgeTextRes: Int = R.string.pro,
    @ColorRes
    val backgroundColorRes: Int = android.R.color.white,
    @ColorRes
    val badgeTextBackgroundColorRes: Int = R.color.boschBlue50,
    val isItemVisible: Boolean = true,
    val shouldShowArrow: Boolean = true,
    val shouldShowSwitch: Boolean = false,
    val isSwitchChecked: Boolean = false,
    val isEnabled: Boolean = true,
    val shouldShowRadioButton: Boolean = false,
    val isRadioButtonSelected: Boolean = false,
    val shouldShowDetails: Boolean = false
)
