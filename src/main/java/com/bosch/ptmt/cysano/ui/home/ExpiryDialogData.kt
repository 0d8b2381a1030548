/*
 * Holds the images, strings and values for the plan-expiry dialog; every field has a default, so
 * callers override only what differs from the switched-to-free-plan case.
 */
package com.bosch.ptmt.cysano.ui.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class ExpiryDialogData(
    @DrawableRes val backgroundImageRes: Int = R.drawable.ic_plan_switch_bg,
    @StringRes val titleRes: Int = R.string.you_have_switched_to_free_plan,
    @StringRes val headerRes: Int = R.string.whats_different_now,
    val descriptionItems: Set<Int> =
        setOf(
            R.string.canceled_abo_still_editable_project_x_contact_x_for_details,
            R.string.if_changed_mind_click_sign_up
        ),
    val contactEmail: String = "",
    val demoProjectName: String = "",
    @StringRes val signUpBtnRes: Int = R.string.sign_up,
    @StringRes val gotItBtnRes: Int = R.string.got_it,
    val expiresInDates: Int = -1
)
