/*
 * Callbacks for user account actions; login and log navigation default to no-ops.
 */
package com.bosch.ptmt.cysano.ui.user.account

import androidx.annotation.StringRes

interface UserAccountInteraction {
    fun goToLogin() {}

    fun onSettingItemClick(@StringRes textRes: Int)

    fun toLogActivity() {}
}
