/*
 * The info banner under the toolbar (ComposeInfoBanner): colors, icon and message, and whether it
 * closes itself after autoDismissDuration milliseconds.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class InfoBannerData(
    val isAutoDismiss: Boolean = false,
    val autoDismissDuration: Long = 0L,
    @ColorRes val backgroundColorRes: Int = R.color.home_info_warning_backgroud,
    @StringRes val messageRes: Int = R.string.notification_dataConnectionLost,
    @ColorRes val messageColorRes: Int = R.color.home_info_warning_text,
    @DrawableRes val iconRes: Int = R.drawable.ic_warning
)
