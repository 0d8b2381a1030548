/*
 * Content of the multi-license dialog: its texts, icon and buttons and the license amounts to
 * choose from.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * titleRes is a var: users who already hold a multi-license plan get the change-amount title.
 */
data class MultiLicenceDialog(
    @StringRes var titleRes: Int = R.string.subscription_selectLicenseAmount,
    @StringRes val descriptionRes: Int = R.string.subscription_purchaseMultiple,
    @StringRes val cancelRes: Int = R.string.cancel,
    val options: List<MultiLicenceOption> = listOf(),
    @DrawableRes val multiLicenseIconRes: Int = R.drawable.bosch_ic_info_i,
    @ColorRes val multiLicenseInfoTextColorRes: Int = R.color.boschGray35,
    @StringRes val multiLicenseXLicensesRes: Int = R.string.multiple_licensesMonthly,
    @StringRes val multiLicenseTotalAmountRes: Int = R.string.subscription_selectLicenseAmount,
    @StringRes val multiLicenseDifferentAmountRes: Int = R.string.button_changeLicenseAmount,
    @StringRes val multiLicenseXMonthRes: Int = R.string.subscription_XMonthInclVat,
    @StringRes val multiLicensePerLicenseRes: Int = R.string.subscription_perLicense,
    @StringRes val btnChangeLicenseAmountRes: Int = R.string.button_changeLicenseAmount,
    @StringRes val btnGetStartedRes: Int = R.string.getStarted,
    @StringRes val btnContactSalesRes: Int = R.string.contact_us
)
