/*
 * A singleton that starts the user account screen without extras or flags. The calling screen
 * stays on the back stack beneath it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToUserAccountActivityFromHome : Navigate{
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")
        activity.startActivity(intent)
    }
}
