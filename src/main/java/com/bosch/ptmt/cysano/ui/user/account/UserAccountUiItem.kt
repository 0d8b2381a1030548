/*
 * Holds the display state for user account settings, grouping cloud and account sections with
 * setting rows and transient UI flags.
 */
package com.bosch.ptmt.cysano.ui.user.account

import app.account.billing.CloudSection
import app.account.billing.UserAccountSection
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.SettingSection

/**
 * Every property has a default, so UserAccountUiItem() is a valid empty state; change fields with
 * copy().
 */
data class UserAccountUiItem(
    @StringRes
    val measureOnCloudTextRes: Int = R.string.measure_on_cloud,
    val cloudSection: CloudSection = CloudSection(),
    val userAccountSection : UserAccountSection = UserAccountSection(),
    val sections: List<SettingSection> = emptyList(),
    val thankYouMsg: String = "",
    val shouldShowProgressBar: Boolean = false,
) : BaseUiItem()
